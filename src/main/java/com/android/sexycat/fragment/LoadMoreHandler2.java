/*
 * Connects the load-more container's request for more rows to InfoListFragment.loadNextPage; when
 * no page is requested, only the refresh spinner is stopped.
 */
package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreHandler2 implements LoadMoreHandler {
    final InfoListFragment owner;

    LoadMoreHandler2(InfoListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Requests the next page only while nextPage is 1.
        owner.loadNextPage();
    }
}
