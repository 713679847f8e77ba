package com.android.sexycat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Picks date option 3: its own icon goes on, the other two go off. The rows are not needed here.
 */
class OtherDateOptionListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;
	final ImageView icon, otherIcon1, otherIcon2;

	OtherDateOptionListener(HPVInputFCodeActivity activity, LinearLayout layout, ImageView icon,
			LinearLayout otherLayout1, ImageView otherIcon1, LinearLayout otherLayout2, ImageView otherIcon2) {
		this.activity = activity;
		this.icon = icon;
		this.otherIcon1 = otherIcon1;
		this.otherIcon2 = otherIcon2;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.selectedDateIndex = 3;
		icon.setBackgroundResource(R.drawable.ic_radio_on);
		otherIcon1.setBackgroundResource(R.drawable.ic_radio_off);
		otherIcon2.setBackgroundResource(R.drawable.ic_radio_off);
	}
}
