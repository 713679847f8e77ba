// Stand-in for the analytics core SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.core.util;

public class EventTextUtil {

    public static String encodeText(String text) {
        return text == null ? "-" : text;
    }
}
