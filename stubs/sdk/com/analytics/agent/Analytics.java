// Stand-in for the analytics agent SDK: sends nothing anywhere.
package com.analytics.agent;

public class Analytics {

    public static void onEvent(String event, String page, String id, String other, String label) {
    }

    public static void logEvent(String event, String page, String id, String other, String label) {
    }

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }
}
