/*
 * Keeps a flag for whether the list's visible rows reach its last rows.
 */
package com.android.sexycat.fragment;

import android.widget.AbsListView;

class ListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final InfoListFragment owner;
    private boolean scrolledToEnd;

    ListScrollListener(InfoListFragment fragment) {
        super();
        owner = fragment;
        scrolledToEnd = false;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // The last two rows count as the end. Example with 20 rows and 10 visible: from row 9 the
        // sum is 19, which is not below 19, so the flag is set. From row 8 the sum is 18, so it is
        // cleared.
        if (firstVisibleItem + visibleItemCount < totalItemCount - 1) {
            scrolledToEnd = false;
        } else {
            scrolledToEnd = true;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE)
        {
            if (scrolledToEnd) {
                // The container, which passes scroll events here, loads more on its own.
            }
        }
    }
}
