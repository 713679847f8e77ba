/*
 * Reissues API request type 12 through the apiRequester of MyGoodsActivity when the refresh
 * control is tapped.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyGoodsRefreshListener implements View.OnClickListener
{
	final MyGoodsActivity activity;

	MyGoodsRefreshListener(MyGoodsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.apiRequester.dispatch(12);
	}

}
