/*
 * Starts the tag picker for the current group and waits for its result. It passes the group id,
 * the group title and the tag chosen now, so the picker can mark the current choice.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the tag picker with request code 1; onActivityResult reads "tagid" and "tagname".
 */
class TopicDetFilterClickListener implements View.OnClickListener {
    final TopicDetActivity activity;

    TopicDetFilterClickListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TopicFilterActivity.class);
        intent.putExtra("groupid", activity.topicInfo.id);
        intent.putExtra("tagid", activity.tagId);
        intent.putExtra("title", activity.topicInfo.title);
        activity.startActivityForResult(intent, 1);
    }
}
