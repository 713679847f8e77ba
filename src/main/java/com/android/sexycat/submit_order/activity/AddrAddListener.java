/*
 * Opens AddrActivity so the user can add an address. The request code 116 is the one
 * OrderSubmitActivity.onActivityResult checks before it reloads the address list.
 */
package com.android.sexycat.submit_order.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddrAddListener implements View.OnClickListener
{
	final OrderSubmitActivity activity;

	AddrAddListener(OrderSubmitActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// Reports the click to the NBS event tracer before the click is handled.
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity.context, AddrActivity.class);
		activity.startActivityForResult(intent, 116);
	}

}
