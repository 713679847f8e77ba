// Stand-in for the stats agent SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.stats.agent.event;

public class EventTextUtil {

    public static String buildItemText(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }

    public static String buildText(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }
}
