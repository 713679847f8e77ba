/*
 * Sends each load-more request from the container to OrderColFragment2.loadNextPage, which sends
 * nothing when no next page is reported.
 */
package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class OrderColLoadMoreHandler2 implements LoadMoreHandler {
    final OrderColFragment2 fragment;

    OrderColLoadMoreHandler2(OrderColFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        fragment.loadNextPage();
    }
}
