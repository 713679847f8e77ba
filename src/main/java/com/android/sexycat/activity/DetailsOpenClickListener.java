/*
 * Expand button for the product description: it shows detailsTv and detailsCloseIv and hides
 * probablyTv and detailsOpenIv, so exactly one text and one toggle icon are visible at a time.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Shows the full detail text in place of the summary.
 */
class DetailsOpenClickListener implements View.OnClickListener {

	final GoodDetailsActivity activity;

	DetailsOpenClickListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.detailsTv.setVisibility(View.VISIBLE);
		activity.probablyTv.setVisibility(View.GONE);
		activity.detailsOpenIv.setVisibility(View.GONE);
		activity.detailsCloseIv.setVisibility(View.VISIBLE);
	}
}
