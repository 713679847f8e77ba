/*
 * Closes the topic detail screen when its back view is clicked, without setting a result.
 */
package com.android.sexycat.activity;

import android.view.View;

class TopicDetBackClickListener implements View.OnClickListener {
    final TopicDetActivity activity;

    TopicDetBackClickListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
