/*
 * Closes OrderSubmitActivity when its back control is tapped, discarding the address selection and
 * edit state held in its fields.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderSubmitBackListener implements View.OnClickListener
{
	final OrderSubmitActivity activity;

	OrderSubmitBackListener(OrderSubmitActivity activity)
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
