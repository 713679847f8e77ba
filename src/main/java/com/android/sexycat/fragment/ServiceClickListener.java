/*
 * Opens the RongIM customer service chat from the person screen's service row, after logging the
 * click under "PersonFragment" with label "6".
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import io.rong.imkit.RongIM;

class ServiceClickListener implements View.OnClickListener {
	final PersonFragment fragment;

	ServiceClickListener(PersonFragment f) {
        this.fragment = f;
    }
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText("6"));
		// When MainActivity.imConnected is false, the click is still logged but no chat opens.
		if (MainActivity.imConnected) {
			// The chat uses a fixed service id and the title 在线客服.
			RongIM.getInstance().startCustomerServiceChat(fragment.getActivity(), "YOUR_CUSTOMER_SERVICE_ID", "在线客服");				
		}
    }

}
