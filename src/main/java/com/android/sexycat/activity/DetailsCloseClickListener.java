/*
 * Collapse button for the product description: it hides detailsTv and detailsCloseIv and shows
 * probablyTv and detailsOpenIv, the exact reverse of DetailsOpenClickListener.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Goes back from the full detail text to the summary.
 */
class DetailsCloseClickListener implements View.OnClickListener {

	final GoodDetailsActivity activity;

	DetailsCloseClickListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.detailsTv.setVisibility(View.GONE);
		activity.probablyTv.setVisibility(View.VISIBLE);
		activity.detailsOpenIv.setVisibility(View.VISIBLE);
		activity.detailsCloseIv.setVisibility(View.GONE);
	}
}
