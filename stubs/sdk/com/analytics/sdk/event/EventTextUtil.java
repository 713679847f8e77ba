// Stand-in for the analytics SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.sdk.event;

public class EventTextUtil {

    public static String buildText(String... parts) {
        if (parts.length == 0)
            return "-";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            text.append(i == 0 ? "" : "|").append(parts[i] == null ? "-" : parts[i]);
        }
        return text.toString();
    }
}
