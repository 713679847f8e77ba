// Stand-in for the analytics tracker SDK: sends nothing anywhere.
package com.analytics.tracker;

import android.content.Context;

public class Analytics {

    public static void init(Context context) {
    }

    public static void setSource(String source) {
    }

    public static void trackEvent(String event, String page, String id, String other, String label) {
    }
}
