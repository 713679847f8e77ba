// Stand-in for the analytics SDK: sends nothing anywhere.
package com.analytics.sdk;

public class Analytics {

    public static void logEvent(String event, String page, String id, String other, String label) {
    }

    public static void event(String event, String page, String id, String other, String label) {
    }

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }

    public static void onEvent(String event, String page, String id, String other, String label) {
    }
}
