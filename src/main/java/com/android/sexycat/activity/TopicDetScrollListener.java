/*
 * Acts on the topic detail list only when scrolling comes to rest, so a fling causes one save and
 * at most one page load.
 */
package com.android.sexycat.activity;

import android.widget.AbsListView;

/**
 * When scrolling stops, the position is saved for the next opening, and the page of 20 holding
 * the first visible row is fetched again (105) once it differs from the page of scrollPosition.
 */
class TopicDetScrollListener implements AbsListView.OnScrollListener {
    final TopicDetActivity activity;

    TopicDetScrollListener(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.saveScrollPosition();
            int position = view.getFirstVisiblePosition();
            // Pages hold 20 rows. With scrollPosition 30 (page 1) and first visible row 45 (page
            // 2), that page is fetched; a row of 25 stays on page 1 and loads nothing.
            if (position / 20 != activity.scrollPosition / 20) {
                activity.loadTopicPage(position);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
