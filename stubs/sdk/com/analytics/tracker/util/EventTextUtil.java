// Stand-in for the analytics tracker SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.tracker.util;

public class EventTextUtil {

    public static String buildLabel(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }
}
