/*
 * Drives pull-to-refresh on the topic-and-comment screen. A pull is allowed only while the list is
 * at its top, and a refresh reloads the topic together with its comments.
 */
package com.android.sexycat.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TopicPtrHandler implements PtrHandler {
    final TopicAndCommentActivity activity;

    TopicPtrHandler(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The comments are loaded again from the start.
        activity.comments.clear();
        // The list is cleared and reset to Top before loadTopic, so the reload starts from an
        // empty list at the top position.
        activity.listState = TopicAndCommentActivity.ListState.Top;
        activity.loadTopic();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }
}
