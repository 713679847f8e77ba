/*
 * Click handler that flips HPVInputFCodeActivity.rulesAgreed and redraws the radio icon, so the
 * flag and the icon always change together.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Toggles agreement to the activity terms and its icon.
 */
class AgreeRuleClickListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;
	final ImageView icon;

	AgreeRuleClickListener(HPVInputFCodeActivity activity, ImageView icon) {
		this.activity = activity;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		// The click is reported for event tracing before it is handled.
		NBSEventTrace.onClickEvent(v);
		activity.rulesAgreed = !activity.rulesAgreed;
		// The flag is read after the flip, so the icon shows the new state.
		icon.setBackgroundResource(activity.rulesAgreed ? R.drawable.ic_radio_on : R.drawable.ic_radio_off);
	}
}
