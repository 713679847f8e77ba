/*
 * Opens the new-topic screen for the current group and waits for its result, so the topic detail
 * screen can refresh after a post.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the new-topic screen with request code 2; RESULT_OK refreshes the list.
 */
class TopicDetSendClickListener implements View.OnClickListener {
    final TopicDetActivity activity;

    TopicDetSendClickListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SendTopicActivity.class);
        intent.putExtra("groupid", activity.topicInfo.id);
        activity.startActivityForResult(intent, 2);
    }
}
