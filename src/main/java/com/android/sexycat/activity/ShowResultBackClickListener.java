/*
 * Back button on the result screen: it logs the click with the NBS agent, then finishes
 * HPVShowResultActivity to return to the previous screen.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowResultBackClickListener implements View.OnClickListener {

	final HPVShowResultActivity activity;

	ShowResultBackClickListener(HPVShowResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
