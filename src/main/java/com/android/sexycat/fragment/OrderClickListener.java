/*
 * Opens MyGoodsActivity from the person screen's order row and logs the click under
 * "PersonFragment" with label "1".
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.submit_order.activity.MyGoodsActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的订单行点击监听
 */
class OrderClickListener implements View.OnClickListener {

	final PersonFragment fragment;
	OrderClickListener(PersonFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
    	// Like every row listener here, it passes the view to NBSEventTrace before doing anything
    	// else.
    	NBSEventTrace.onClickEvent(view);
    	Intent intent = new Intent(fragment.getActivity(),MyGoodsActivity.class);
        fragment.startActivity(intent);    
        Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText("1"));
    }
}
