/*
 * Retry handler for the product screen's loading bar.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Retry on the product screen's loading bar requests the detail again.
 */
class ReloadListener implements View.OnClickListener {

	final GoodDetailsActivity activity;

	ReloadListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click is reported to the NBS trace agent before the detail is requested again.
		NBSEventTrace.onClickEvent(v);
		activity.requestDetail();
	}
}
