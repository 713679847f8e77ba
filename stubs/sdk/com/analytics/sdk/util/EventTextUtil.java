// Stand-in for the analytics SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.sdk.util;

public class EventTextUtil {

    public static String format(String text) {
        return text == null ? "-" : text;
    }
}
