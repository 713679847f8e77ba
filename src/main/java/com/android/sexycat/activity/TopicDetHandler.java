/*
 * Stops both the pull-to-refresh header and the load-more footer of the topic detail list when
 * message 1 arrives. Every other message code is ignored.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 comes from loadNextPage when there is no next page: the pull and the load-more
 * spinners just stop.
 */
class TopicDetHandler extends Handler {
    final TopicDetActivity activity;

    TopicDetHandler(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.ptrFrame.refreshComplete();
            activity.loadMoreContainer.loadMoreFinish(false, false);
        }
    }
}
