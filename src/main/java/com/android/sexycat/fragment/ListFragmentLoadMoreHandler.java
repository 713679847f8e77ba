/*
 * Passes each request for more items from the load-more container to
 * SecondOrderColFragment.loadNextPage.
 */
package com.android.sexycat.fragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ListFragmentLoadMoreHandler implements LoadMoreHandler {
    final SecondOrderColFragment fragment;

    ListFragmentLoadMoreHandler(SecondOrderColFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer frame) {
        fragment.loadNextPage();
    }
}
