/*
 * Handles the topic-and-comment screen's UI messages on the handler's thread. Code 0 ends the
 * pull-to-refresh animation and code 1 reopens the comment picture area; other codes do nothing.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TopicHandlerCallback implements Handler.Callback {
    final TopicAndCommentActivity activity;

    TopicHandlerCallback(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A request finished: the pull-to-refresh header goes away.
                activity.ptrFrame.refreshComplete();
                break;
            case 1:
                // Back from picking pictures: the picture area is shown again.
                activity.inputHidden = false;
                activity.sendMediaLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Returning false means the Handler's own handleMessage still runs after this callback.
        return false;
    }
}
