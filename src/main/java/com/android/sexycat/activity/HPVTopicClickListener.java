/*
 * Opens TopicDetActivity for the topic that HPVActivity.createTopicInfo builds. The topic is
 * passed as the TalkRecInfo extra, which TopicDetActivity.initData reads back, and after the
 * screen is started an analytics click event carrying the topic id is logged.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.bean.TalkIndexBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HPVTopicClickListener implements View.OnClickListener {

	final HPVActivity activity;

	HPVTopicClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		TalkIndexBean.TalkTopicInfo talkRecInfo = activity.createTopicInfo();
		Intent intent = new Intent(activity, TopicDetActivity.class);
		intent.putExtra("TalkRecInfo", talkRecInfo);
		activity.startActivity(intent);
		
		Analytics.trackEvent("click", "HPVActivity", "-", "-", 
				EventTextUtil.buildText(talkRecInfo.id));

	}
}
