// Stand-in for the logging helper of the utility library: hands every line on to android.util.Log.
package com.library.util.log;

import android.util.Log;

public class Logger {

    public static String TAG = "sexycat";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
