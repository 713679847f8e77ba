/*
 * Reload button of the topic page: it shows the loading state and reloads the topic and its
 * comments from scratch.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.submit_order.view.LoadingBar;

class PageReloadListener implements View.OnClickListener {
    final TopicAndCommentActivity activity;

    PageReloadListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingBar.setStatus(LoadingBar.Status.LOADING);
        // The comments are cleared first so the reloaded ones do not add onto the old list.
        activity.comments.clear();
        activity.loadTopic();
    }
}
