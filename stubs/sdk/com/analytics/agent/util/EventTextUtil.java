// Stand-in for the analytics agent SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.agent.util;

public class EventTextUtil {

    public static String joinParams(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }

    public static String toEventId(String text) {
        return text == null ? "-" : text;
    }
}
