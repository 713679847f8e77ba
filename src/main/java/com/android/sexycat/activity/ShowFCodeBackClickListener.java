/*
 * Back button on the F-code screen: it logs the click with the NBS agent, then finishes
 * HPVShowFCodeActivity so the previous screen shows again.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowFCodeBackClickListener implements View.OnClickListener {

	final HPVShowFCodeActivity activity;

	ShowFCodeBackClickListener(HPVShowFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
