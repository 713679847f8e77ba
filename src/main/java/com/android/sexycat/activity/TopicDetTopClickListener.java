/*
 * Makes a double tap on the title jump the topic detail list to its first row. The time of the
 * last tap is kept in the activity.
 */
package com.android.sexycat.activity;

import android.view.View;

class TopicDetTopClickListener implements View.OnClickListener {
    final TopicDetActivity activity;

    TopicDetTopClickListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Two title taps less than 1000 ms apart scroll the list to its top.
        if (System.currentTimeMillis() - activity.lastUpdateTime < 1000L) {
            activity.listView.setSelection(0);
        }
        // This is set on every tap, so taps at 0, 600 and 1200 ms scroll twice.
        activity.lastUpdateTime = System.currentTimeMillis();
    }
}
