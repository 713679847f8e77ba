// Stand-in for the tracking SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.tracking.sdk.util;

public class EventTextUtil {

    public static String format(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }
}
