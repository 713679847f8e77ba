/*
 * Turns a tap on submit into request 113 with the typed phone number and verification code. Those
 * two values are read from the activity's edit fields only after the activity's own input check
 * passes.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Asks for the report url (113) once validateInput passes; submit stays disabled until the reply.
 */
class PhoneSubmitClickListener implements View.OnClickListener {

	final HPVInputPhoneCodeActivity activity;

	PhoneSubmitClickListener(HPVInputPhoneCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// A failed check returns before the button is disabled, so the user can correct the input
		// and tap again.
		if (!activity.validateInput()) {
			return;
		}
		activity.submitButton.setClickable(false);
		activity.showProgress("正在查询...");
		Bundle bundle = new Bundle();
		bundle.putString("phone", activity.phoneEdit.getText().toString());
		bundle.putString("verificationCode", activity.verificationEdit.getText().toString());
		activity.apiRequester.handleAction(113, bundle);
	}
}
