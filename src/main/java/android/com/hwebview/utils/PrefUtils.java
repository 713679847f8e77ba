/*
 * Thin static wrappers over Context.getSharedPreferences in private mode, one to read and one to
 * write a string value, both named by a file and a key.
 */
package android.com.hwebview.utils;

import android.content.Context;

public class PrefUtils {

    /**
     * 读取偏好文件中的字段, 没有时返回null
     */
    public static String ReadSharedPreferencesString(String file, String key, Context context) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * 写入偏好文件中的字段
     */
    public static void WriteSharedPreferencesString(String file, String key, String value, Context context) {
        // commit writes synchronously on the calling thread, and its success result is discarded.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
