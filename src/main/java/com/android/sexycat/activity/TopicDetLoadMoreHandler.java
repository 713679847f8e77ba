/*
 * Passes the load-more container's request for more rows to the topic detail screen, which fetches
 * the next page.
 */
package com.android.sexycat.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class TopicDetLoadMoreHandler implements LoadMoreHandler {
    final TopicDetActivity activity;

    TopicDetLoadMoreHandler(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.loadNextPage();
    }
}
