/*
 * Handles taps on the favourite control of the article detail screen by sending action 61 with the
 * article id through the activity's request helper, then logging an analytics click that carries
 * the save state and the article id.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import com.android.sexycat.submit_order.view.LoadingBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class ArticleDetFavoriteClickListener implements View.OnClickListener {
  final ArticleDetActivity activity;

  ArticleDetFavoriteClickListener(ArticleDetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Taps do nothing unless the loading bar is in SUCCESS, so no request is sent while it is in
    // any other status.
    if (this.activity.loadingBar.status == LoadingBar.Status.SUCCESS) {
      Bundle bundle = new Bundle();
      bundle.putString("articleid", this.activity.articleId);
      this.activity.apiRequester.handleAction(61, bundle);
      // The analytics event is skipped until article details exist, since the issave value is read
      // from them.
      if (this.activity.articleDetail != null) {
        // "0" when the article is already saved, "1" otherwise
        String issave = "1";
        if (this.activity.articleDetail.issave == 1)
          issave = "0";
        Analytics.trackEvent("click", this.activity.getPageName(), "-", "-",
            EventTextUtil.buildText(issave, this.activity.articleId));
      }
    }
  }
}
