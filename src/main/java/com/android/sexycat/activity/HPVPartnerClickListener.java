/*
 * Opens PartnerActivity from HPVActivity when the view is tapped, after recording the click with
 * NBSEventTrace.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HPVPartnerClickListener implements View.OnClickListener {

	final HPVActivity activity;

	HPVPartnerClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, PartnerActivity.class);
		activity.startActivity(intent);
	}
}
