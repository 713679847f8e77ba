/*
 * Keeps the LinkWebActivity given at construction and passes the tapped view to NBSEventTrace
 * before closing that activity.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Back button of LinkWebActivity: records the click, then closes the page.
 */
class LinkWebBackListener implements View.OnClickListener
{
	final LinkWebActivity activity;

	LinkWebBackListener(LinkWebActivity activity)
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
