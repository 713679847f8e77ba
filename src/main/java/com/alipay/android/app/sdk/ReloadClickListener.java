/*
 * Handles a click by recording it with NBSEventTrace, then reloading the current page in the
 * activity's web view.
 */
package com.alipay.android.app.sdk;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
	final WapPayActivity	activity;

	ReloadClickListener(WapPayActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The click is recorded before the reload starts.
		NBSEventTrace.onClickEvent(v);
		this.activity.mWebView.reload();
	}
}
