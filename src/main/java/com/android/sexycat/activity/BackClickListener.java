/*
 * One listener class serves two screens: each constructor sets one field, and onClick picks its
 * branch by which field is non-null.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.common.AppConfig;

/**
 * Back button of the comment and the new-topic screens: the typed text stays as a draft, the picked pictures are
 * dropped.
 */
class BackClickListener implements View.OnClickListener {
    TopicAndCommentActivity topicActivity;
    SendTopicActivity sendActivity;

    BackClickListener(TopicAndCommentActivity activity) {
        this.topicActivity = activity;
    }

    BackClickListener(SendTopicActivity activity) {
        this.sendActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (topicActivity != null) {
            // The draft is stored under the topic id, so each topic keeps its own unsent comment.
            topicActivity.draftHelper.saveDraft(topicActivity.inputEt, topicActivity.topicId);
            // The picture list lives in a static AppConfig field and would otherwise outlive the
            // activity.
            AppConfig.commentPicPaths.clear();
            topicActivity.finish();
        } else {
            // Title and content are each saved through their own EditText under the same group id.
            sendActivity.draftStore.saveDraft(sendActivity.titleEdit, sendActivity.groupId);
            sendActivity.draftStore.saveDraft(sendActivity.contentEdit, sendActivity.groupId);
            AppConfig.topicPicPaths.clear();
            sendActivity.finish();
        }
    }
}
