/*
 * Opens PersonTopicActivity from the person screen's topic row and logs the click under
 * "PersonFragment" with label "4".
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.PersonTopicActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的话题行点击监听
 */
class TalkClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	TalkClickListener(PersonFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	// The intent carries no extras, unlike the article and product rows, which add saveType.
    	Intent intent = new Intent(fragment.getActivity(),PersonTopicActivity.class);
    	fragment.startActivity(intent);
        Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText("4"));
    }
	 
	
}
