/*
 * Closes the address page when its back control is tapped. OrderSubmitActivity reloads its
 * addresses only when that page returns RESULT_OK.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddrBackListener implements View.OnClickListener
{
	final AddrActivity activity;

	AddrBackListener(AddrActivity activity)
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
