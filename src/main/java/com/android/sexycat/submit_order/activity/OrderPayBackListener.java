/*
 * Closes OrderPayActivity when its back control is tapped, without starting any payment.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderPayBackListener implements View.OnClickListener
{
	final OrderPayActivity activity;

	OrderPayBackListener(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}

}
