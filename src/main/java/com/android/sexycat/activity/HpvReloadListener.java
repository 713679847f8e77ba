/*
 * Reload button of the HPV page's loading bar: it sends the page's requests again through the
 * activity's requester.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Retry on the loading bar asks for the HPV state again, and for the products while none are listed
 * (108 appends, so it is not sent twice).
 */
class HpvReloadListener implements View.OnClickListener {

	final HPVActivity activity;

	HpvReloadListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (activity.products.isEmpty()) {
			activity.apiRequester.dispatch(108);
		}
		// The state request is sent on every retry, whatever the product list holds.
		activity.apiRequester.dispatch(110);
	}
}
