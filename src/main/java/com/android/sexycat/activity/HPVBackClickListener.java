/*
 * Closes HPVActivity when the view it is attached to is tapped, after recording the click with
 * NBSEventTrace.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HPVBackClickListener implements View.OnClickListener {

	final HPVActivity activity;

	HPVBackClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
