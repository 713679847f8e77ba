/*
 * Back arrow of the F-code form: the click is reported to the event tracer, then the form activity
 * is closed with finish.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FCodeBackClickListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;

	FCodeBackClickListener(HPVInputFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
