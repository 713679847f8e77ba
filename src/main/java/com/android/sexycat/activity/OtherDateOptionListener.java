/*
 * Third date row of the F-code form: it reuses FirstDateOptionListener's click handling and
 * changes only the index.
 */
package com.android.sexycat.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Picks date option 3; see FirstDateOptionListener.
 */
class OtherDateOptionListener extends FirstDateOptionListener {

	OtherDateOptionListener(HPVInputFCodeActivity activity, LinearLayout layout, ImageView icon,
			LinearLayout otherLayout1, ImageView otherIcon1, LinearLayout otherLayout2, ImageView otherIcon2) {
		super(activity, layout, icon, otherLayout1, otherIcon1, otherLayout2, otherIcon2);
		// This is set after super returns, so it replaces the initial 1.
		index = 3;
	}
}
