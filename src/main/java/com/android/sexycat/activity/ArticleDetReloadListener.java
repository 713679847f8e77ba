/*
 * Reload click on the article's loading bar: it records the click for tracing and runs loadArticle
 * again, which starts over with request 60.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ArticleDetReloadListener implements View.OnClickListener {
    final ArticleDetActivity activity;

    ArticleDetReloadListener(ArticleDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        activity.loadArticle();
    }
}
