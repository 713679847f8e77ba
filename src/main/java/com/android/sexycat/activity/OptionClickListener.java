/*
 * Shared click listener for the option chips on the product page. activity.selectedView and
 * activity.selectedOption hold the current pick across all chips.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Selects the tapped option chip: it takes the highlighted style, the one selected before goes
 * back to grey.
 */
class OptionClickListener implements View.OnClickListener {

	final GoodDetailsActivity activity;

	OptionClickListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// selectedView is null before the first pick.
		if (activity.selectedView != null) {
			activity.selectedView.setBackgroundResource(R.drawable.famgment_informationtypedetails_navbg_nor_grey);
			((SexCatTextView) activity.selectedView).setTextColor(activity.getResources().getColor(R.color.black_0));
		}
		v.setBackgroundResource(R.drawable.famgment_informationtypedetails_navbg_onclick);
		((SexCatTextView) v).setTextColor(activity.getResources().getColor(R.color.white_255));
		activity.selectedView = v;
		// The chip's visible text becomes selectedOption. Tapping the same chip again greys it and
		// then highlights it again, so it stays selected.
		activity.selectedOption = ((SexCatTextView) v).getText().toString();
	}
}
