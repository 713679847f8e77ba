/*
 * Callback for the send-topic screen's handler; only message 1 triggers any action.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MessageCallback implements Handler.Callback {
    final SendTopicActivity activity;

    MessageCallback(SendTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Back from picking pictures: the "已选n张，还剩m张" row is shown.
                activity.picNumLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }
}
