/*
 * Load-more handler for the topic's comments: it sets listState to Bottom and then asks for the
 * page after the last answer's end_timeflag, keeping the current ishost filter and orderType.
 */
package com.android.sexycat.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class CommentLoadMoreHandler implements LoadMoreHandler {
    final TopicAndCommentActivity activity;

    CommentLoadMoreHandler(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // The next page starts after the last comment of the previous answer.
        if (activity.talkComment == null) {
            // Before the first answer there is no timeflag to continue from, so the request is
            // skipped.
            return;
        }
        activity.listState = TopicAndCommentActivity.ListState.Bottom;
        activity.requestTopicComments(String.valueOf(activity.talkComment.retdata.end_timeflag), activity.ishost,
                activity.orderType);
    }
}
