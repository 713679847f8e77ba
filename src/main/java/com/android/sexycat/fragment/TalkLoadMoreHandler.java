/*
 * Passes the load-more container's request to TalkFragment.loadNextPage, which either fetches the
 * next page or just ends the refresh.
 */
package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class TalkLoadMoreHandler implements LoadMoreHandler {
    final TalkFragment fragment;

    TalkLoadMoreHandler(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadNextPage();
    }
}
