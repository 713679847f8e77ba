package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class DealLoadMoreHandler implements LoadMoreHandler {
    final DealFragment fragment;

    DealLoadMoreHandler(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Reuses the params from loadData, so that must have run first; only the page
        // changes.
        fragment.params.putString("page", String.valueOf(fragment.page));
        fragment.requester.handleAction(67, fragment.params);
        fragment.handler.sendEmptyMessage(0);
    }
}
