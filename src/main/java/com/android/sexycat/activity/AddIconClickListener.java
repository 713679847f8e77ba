/*
 * Handles the topic screen's icon, whose role depends on activity.inputHidden: it either sends a
 * like request carrying the topic id or flips the picture area between visible and gone.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

class AddIconClickListener implements View.OnClickListener {
    final TopicAndCommentActivity activity;

    AddIconClickListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // inputHidden is read at click time, so the same icon changes role whenever the activity
        // shows or hides its input.
        if (activity.inputHidden) {
            // Not writing a comment: the icon is the like button (action 101 toggles).
            Bundle bundle = new Bundle();
            bundle.putString("topicid", activity.topicId);
            activity.apiRequester.handleAction(101, bundle);
        } else {
            // Writing a comment: the icon opens or closes the picture area.
            activity.sendMediaLayout.setVisibility(
                    activity.sendMediaLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }
}
