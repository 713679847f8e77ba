package com.android.sexycat.fragment;

import android.widget.AbsListView;

class ListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final InfoListFragment owner;
    private boolean scrolledToEnd;

    ListScrollListener(InfoListFragment infolistfragment) {
        super();
        owner = infolistfragment;
        scrolledToEnd = false;
    }

    public void onScroll(AbsListView abslistview, int i, int j,
                         int k) {
        // Counts as at the end when the last visible row is the final or next-to-final item. For
        // example, first 5, 10 visible and 16 total gives 15, which is not below 15, so it is the
        // end.
        if (i + j < k - 1) {
            scrolledToEnd = false;
        } else {
            scrolledToEnd = true;
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        if (i == 0) // SCROLL_STATE_IDLE
        {
            if (scrolledToEnd) {
                // The container, which passes scroll events here, loads more on its own.
            }
        }
    }
}
