package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class ArticleDetFavoriteClickListener implements View.OnClickListener {
  final ArticleDetActivity activity;

  ArticleDetFavoriteClickListener(ArticleDetActivity paramArticleDetActivity) {
    this.activity = paramArticleDetActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // Clicks are ignored until the page's loading bar reports SUCCESS.
    if (this.activity.loadingBar.status == LoadingBar.Status.SUCCESS) {
      Bundle localBundle = new Bundle();
      localBundle.putString("articleid", this.activity.articleId);
      // Request 61 is sent for this article id. The analytics event is logged only if
      // articleDetail is already set.
      this.activity.apiRequester.handleAction(61, localBundle);
      if (this.activity.articleDetail != null) {
        String str = "click";
        String pageName = this.activity.getPageName();
        String articleid = "-";
        String str1 = "-";
        // "0" when the article is already saved, "1" otherwise
        String issave = "1";
        if (this.activity.articleDetail.issave == 1)
          issave = "0";
        String str2 = EventTextUtil.saveText(issave, this.activity.articleId);
        Analytics.logEvent(str, pageName, articleid, str1, str2);
      }
    }
  }
}
