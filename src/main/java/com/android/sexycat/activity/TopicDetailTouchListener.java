/*
 * Closes the open comment input when the topic area is touched, but only after the topic has
 * loaded and while a view holds focus. Returning false lets the touch reach the view as usual.
 */
package com.android.sexycat.activity;

import android.view.MotionEvent;
import android.view.View;

class TopicDetailTouchListener implements View.OnTouchListener {
    final TopicAndCommentActivity activity;

    TopicDetailTouchListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching the topic closes the comment input and its picture area.
        if (!activity.inputHidden && activity.topicInfo != null && activity.getCurrentFocus() != null) {
            activity.resetInputAfterComment();
        }
        return false;
    }
}
