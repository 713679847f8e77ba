/*
 * When the reload view is clicked, reloads the topic detail list through the same refreshList that
 * pull-to-refresh uses.
 */
package com.android.sexycat.activity;

import android.view.View;

class TopicDetReloadListener implements View.OnClickListener {
    final TopicDetActivity activity;

    TopicDetReloadListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshList();
    }
}
