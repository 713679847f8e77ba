// Stand-in for the analytics core SDK: sends nothing anywhere.
package com.analytics.core;

public class Analytics {

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }

    public static void trackCommand(String command) {
    }
}
