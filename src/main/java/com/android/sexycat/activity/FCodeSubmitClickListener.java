/*
 * Submit button of the F-code form: it gathers the phone, F code, SMS code, real name, age and
 * chosen date index into one bundle and hands it to the requester as action 112.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Sends the form (112) once validateInput passes; submit stays disabled until the reply.
 */
class FCodeSubmitClickListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;

	FCodeSubmitClickListener(HPVInputFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// When validation fails, nothing is disabled and no progress is shown, so the user can
		// correct the input and tap again.
		if (!activity.validateInput()) {
			return;
		}
		activity.submitButton.setClickable(false);
		activity.showProgress("正在提交...");
		Bundle bundle = new Bundle();
		bundle.putString("phone", activity.phoneEdit.getText().toString());
		bundle.putString("fcode", activity.fCodeEdit.getText().toString());
		bundle.putString("verificationCode", activity.verificationEdit.getText().toString());
		bundle.putString("realName", activity.realNameEdit.getText().toString());
		bundle.putString("age", activity.ageEdit.getText().toString());
		// The date is sent as the index set by the date row listeners, for example 3 becomes the
		// string "3".
		bundle.putString("time", String.valueOf(activity.selectedDateIndex));
		activity.apiRequester.handleAction(112, bundle);
	}
}
