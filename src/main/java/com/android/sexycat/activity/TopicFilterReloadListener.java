/*
 * Asks for the tag list again when the tag picker's reload view is clicked.
 */
package com.android.sexycat.activity;

import android.view.View;

class TopicFilterReloadListener implements View.OnClickListener {
    final TopicFilterActivity activity;

    TopicFilterReloadListener(TopicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestTags();
    }
}
