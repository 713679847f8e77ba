/*
 * Opens RelationActivity from the person screen's product row with saveType 1, and logs the click
 * under "PersonFragment" with label "2".
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.RelationActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的产品行点击监听
 */
class ProductClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	
	ProductClickListener(PersonFragment f) {
        this.fragment = f;
    }
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	Intent intent = new Intent(fragment.getActivity(),RelationActivity.class);
    	// saveType is the only difference from the article row's intent, which sends 2 to the same
    	// activity.
    	intent.putExtra("saveType", 1);
    	fragment.startActivity(intent);
        Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText("2"));
    }
}
