/*
 * Handles the get-code button on the F-code form by sending the typed phone number to the
 * activity's requester as action 111.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Asks for an SMS code for the typed phone (111); the server checks the number. getCodeText stays
 * disabled until the reply, then onResult starts the countdown or enables it again.
 */
class FCodeGetCodeClickListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;

	FCodeGetCodeClickListener(HPVInputFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Disabling the button first stops repeated taps from sending more requests while one is
		// still pending.
		activity.getCodeText.setClickable(false);
		Bundle bundle = new Bundle();
		// The number is sent exactly as typed, even when empty, because no check is made on this
		// side.
		bundle.putString("phone", activity.phoneEdit.getText().toString());
		activity.apiRequester.handleAction(111, bundle);
	}
}
