/*
 * Package-level click handler that builds a Bundle with the screen's current productId and hands
 * it to apiRequester, which must already be set.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Toggles the product's favourite through request 73; the answer is handled in onResult.
 */
class CollectClickListener implements View.OnClickListener {

	final GoodDetailsActivity activity;

	CollectClickListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Bundle data = new Bundle();
		data.putString("productid", activity.productId);
		activity.apiRequester.handleAction(73, data);
	}
}
