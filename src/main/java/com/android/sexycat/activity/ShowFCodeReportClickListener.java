/*
 * Sends the user from the F-code screen to the report lookup screen.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Opens the report check (phone + SMS code) with no extras.
 */
class ShowFCodeReportClickListener implements View.OnClickListener {

	final HPVShowFCodeActivity activity;

	ShowFCodeReportClickListener(HPVShowFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A plain explicit intent, so HPVShowFCodeActivity stays on the back stack under the
		// lookup screen.
		Intent intent = new Intent(activity, HPVInputPhoneCodeActivity.class);
		activity.startActivity(intent);
	}
}
