/*
 * Click listener for one of the three date rows on the F-code form. Each row's listener holds its
 * own radio icon and the other two, so a tap records activity.selectedDateIndex and redraws all
 * three icons.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Picks date option index (1; the subclasses 2 and 3): its own icon goes on, the other two go off.
 * The rows are not needed here.
 */
class FirstDateOptionListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;
	final ImageView icon, otherIcon1, otherIcon2;
	/**
	 * A subclass overwrites this in its constructor after super returns, replacing the 1 the
	 * initializer has already stored.
	 */
	int index = 1;

	FirstDateOptionListener(HPVInputFCodeActivity activity, LinearLayout layout, ImageView icon,
			LinearLayout otherLayout1, ImageView otherIcon1, LinearLayout otherLayout2, ImageView otherIcon2) {
		this.activity = activity;
		this.icon = icon;
		this.otherIcon1 = otherIcon1;
		this.otherIcon2 = otherIcon2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.selectedDateIndex = index;
		icon.setBackgroundResource(R.drawable.ic_radio_on);
		otherIcon1.setBackgroundResource(R.drawable.ic_radio_off);
		otherIcon2.setBackgroundResource(R.drawable.ic_radio_off);
	}
}
