// Stand-in for the analytics SDK: sends nothing anywhere.
package com.analytics.sdk;

import android.content.Context;

/**
 * All methods are empty, so nothing is tracked.
 */
public class Analytics {

    public static void init(Context context) {
    }

    public static void setSource(String source) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }

    public static void trackCommand(String command) {
    }
}
