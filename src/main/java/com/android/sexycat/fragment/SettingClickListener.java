/*
 * Opens AboutActivity from the person screen's settings row and logs the click under
 * "PersonFragment" with label "5".
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.AboutActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 设置行点击监听
 */
class SettingClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	SettingClickListener(PersonFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	// The settings row leads to AboutActivity, and the intent carries no extras.
    	Intent intent = new Intent(fragment.getActivity(),AboutActivity.class);
        fragment.startActivity(intent);
        // The event is sent after startActivity, with label "5", the settings row's number among
        // the person screen's rows.
        Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText("5"));
    }
}
