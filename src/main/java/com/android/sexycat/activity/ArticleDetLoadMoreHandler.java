/*
 * Load-more handler for the article's comments: each scroll to the end asks ArticleDetActivity for
 * the page after commentTimeflag, and addComments then moves that flag forward.
 */
package com.android.sexycat.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ArticleDetLoadMoreHandler implements LoadMoreHandler {
    final ArticleDetActivity activity;

    ArticleDetLoadMoreHandler(ArticleDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // The next comment page starts after the last one shown.
        activity.requestComments(activity.commentTimeflag);
    }
}
