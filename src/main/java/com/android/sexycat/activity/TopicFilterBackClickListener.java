/*
 * Closes the tag picker from its back view; no result is set here.
 */
package com.android.sexycat.activity;

import android.view.View;

class TopicFilterBackClickListener implements View.OnClickListener {
    final TopicFilterActivity activity;

    TopicFilterBackClickListener(TopicFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
