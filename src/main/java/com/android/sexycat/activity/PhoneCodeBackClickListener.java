/*
 * Back arrow of the phone-code form: the click is reported to the event tracer, then
 * HPVInputPhoneCodeActivity is finished.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhoneCodeBackClickListener implements View.OnClickListener {

	final HPVInputPhoneCodeActivity activity;

	PhoneCodeBackClickListener(HPVInputPhoneCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
