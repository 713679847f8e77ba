/*
 * Row click on the topic's comment list that opens ReplyActivity with the tapped comment passed as
 * the comment extra.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TopicAndCommentActivity activity;

    CommentItemClickListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the topic header; rows after the comments (the load-more footer) open nothing.
        if (position < 1 || position > activity.comments.size()) {
            return;
        }
        Intent intent = new Intent(activity, ReplyActivity.class);
        intent.putExtra("comment", activity.comments.get(position - 1));
        activity.startActivity(intent);
    }
}
