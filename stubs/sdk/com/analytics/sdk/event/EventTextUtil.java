// Stand-in for the analytics SDK's text helper: returns the event label built from its arguments ("|" between them, null as "-").
package com.analytics.sdk.event;

public class EventTextUtil {

    public static String saveText(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }

    public static String topicText(String text) {
        return text == null ? "-" : text;
    }

    public static String buildSingleText(String text) {
        return text == null ? "-" : text;
    }

    public static String buildText(String first, String second, String third) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second)
                + "|" + (third == null ? "-" : third);
    }

    public static String buildDefaultText() {
        return "-";
    }

    public static String buildTabText(String text) {
        return text == null ? "-" : text;
    }

    public static String buildArticleText(String first, String second, String third) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second)
                + "|" + (third == null ? "-" : third);
    }

    public static String buildSearchText(String first, String second) {
        return (first == null ? "-" : first) + "|" + (second == null ? "-" : second);
    }
}
