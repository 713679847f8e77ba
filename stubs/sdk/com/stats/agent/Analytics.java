// Stand-in for the stats agent SDK: sends nothing anywhere.
package com.stats.agent;

public class Analytics {

    public static void setDebugMode(boolean debug) {
    }

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }
}
