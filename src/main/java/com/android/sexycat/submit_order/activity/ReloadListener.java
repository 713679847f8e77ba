/*
 * Reruns the address-list request (API type 35) when the LoadingBar reload control is tapped.
 * onResult then fills the page the same way as on the first load.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadListener implements View.OnClickListener
{
	final OrderSubmitActivity activity;

	ReloadListener(OrderSubmitActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.apiRequester.dispatch(35);
	}

}
