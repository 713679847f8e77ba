/*
 * A tap on the topic author's avatar opens OtherHostActivity with the userid taken from the loaded
 * topic detail.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final TopicAndCommentActivity activity;

    AvatarClickListener(TopicAndCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing to open before the topic detail has arrived.
        if (activity.topicInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, OtherHostActivity.class);
        intent.putExtra("userid", activity.topicInfo.userid);
        activity.startActivity(intent);
    }
}
