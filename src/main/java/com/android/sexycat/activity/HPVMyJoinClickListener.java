/*
 * Opens MyJoinActivity from HPVActivity when the view is tapped, after recording the click with
 * NBSEventTrace.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HPVMyJoinClickListener implements View.OnClickListener {

	final HPVActivity activity;

	HPVMyJoinClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(activity, MyJoinActivity.class);
		activity.startActivity(intent);
	}
}
