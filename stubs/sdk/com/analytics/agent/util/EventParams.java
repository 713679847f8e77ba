// Stand-in for the analytics agent SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.agent.util;

public class EventParams {

    public static String build(String first, String second, String third) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second)
                + "|" + (third == null ? "-" : third);
    }
}
