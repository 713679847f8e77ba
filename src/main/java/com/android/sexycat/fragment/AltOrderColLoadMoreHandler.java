/*
 * Forwards each request for another page from the load-more container to
 * OrderColAltFragment.loadNextPage, which decides whether a request is actually sent.
 */
package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class AltOrderColLoadMoreHandler implements LoadMoreHandler {
    final OrderColAltFragment fragment;

    AltOrderColLoadMoreHandler(OrderColAltFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        fragment.loadNextPage();
    }
}
