/*
 * Tracks whether the list is scrolled near its end, using scroll events forwarded by
 * DealFragment's PauseOnScrollListener.
 */
package com.android.sexycat.fragment;

import android.widget.AbsListView;

class ProductScrollListener implements AbsListView.OnScrollListener {
    final DealFragment fragment;
    private boolean atBottom;

    ProductScrollListener(DealFragment fragment) {
        this.fragment = fragment;
        atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The bottom counts once the last visible row is within one of the end; first row 10 plus
        // 8 visible reaches 18, which meets 19 - 1.
        if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1)) {
            atBottom = true;
        } else {
            atBottom = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The container, which passes scroll events here, loads more on its own.
        if (scrollState == SCROLL_STATE_IDLE && atBottom) {
        }
    }
}
