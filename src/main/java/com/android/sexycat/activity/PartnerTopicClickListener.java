/*
 * Opens TopicDetActivity with a topic built by PartnerActivity.buildTopicInfo, passed under the
 * TalkRecInfo extra, then logs a click event with the topic id.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.bean.TalkIndexBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class PartnerTopicClickListener implements View.OnClickListener {
  final PartnerActivity activity;

  PartnerTopicClickListener(PartnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    TalkIndexBean.TalkTopicInfo topicInfo = this.activity
        .buildTopicInfo();
    Intent intent = new Intent(this.activity, TopicDetActivity.class);
    intent.putExtra("TalkRecInfo", topicInfo);
    this.activity.startActivity(intent);
    // The event is filed under the page name HPVActivity, with the topic id as its text.
    Analytics.trackEvent("click", "HPVActivity", "-", "-", EventTextUtil.buildText(topicInfo.id));
  }
}
