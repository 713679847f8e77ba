/*
 * Wraps Toast.makeText so callers keep only the context and pass in text and a duration.
 */
package com.android.sexycat.attribute;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages as toasts.
 */
public class MessageDialog {

    private Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public void show(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
