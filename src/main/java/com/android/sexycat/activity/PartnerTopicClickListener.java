package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.bean.TalkIndexBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class PartnerTopicClickListener implements View.OnClickListener {
  final PartnerActivity activity;

  PartnerTopicClickListener(PartnerActivity paramPartnerActivity) {
    this.activity = paramPartnerActivity;
  }

  @Override
  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    // The topic info is built once and used twice: for the detail screen's extra and for the
    // logged event id.
    TalkIndexBean.TalkTopicInfo localTalkTopicInfo = this.activity
        .buildTopicInfo();
    Intent localIntent = new Intent(this.activity, TopicDetActivity.class);
    localIntent.putExtra("TalkRecInfo", localTalkTopicInfo);
    this.activity.startActivity(localIntent);
    // The click is logged against HPVActivity, with "-" in the third and fourth fields.
    String str1 = "click";
    String str2 = "HPVActivity";
    String str3 = "-";
    String str4 = "-";
    String id = localTalkTopicInfo.id;
    String str5 = EventTextUtil.topicText(id);
    Analytics.logEvent(str1, str2, str3, str4, str5);
  }
}
