// Stand-in for the tracking SDK: sends nothing anywhere.
package com.tracking.sdk;

public class Analytics {

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }
}
