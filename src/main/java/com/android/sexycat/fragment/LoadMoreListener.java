/*
 * Passes the load-more container's callback on to InfoListFragment2.loadMore, which sends a
 * request only while nextPage is 1.
 */
package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {
    final InfoListFragment2 fragment;

    LoadMoreListener(InfoListFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onLoadMore(LoadMoreContainer container) {
    	
    	fragment.loadMore();
    }
}
