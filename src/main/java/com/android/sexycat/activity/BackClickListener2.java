/*
 * Back button of GoodDetailsActivity: it records the click for tracing and finishes the activity,
 * returning to the previous screen.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the product screen.
 */
class BackClickListener2 implements View.OnClickListener {

	final GoodDetailsActivity activity;

	BackClickListener2(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
