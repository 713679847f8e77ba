/*
 * Same behaviour as FirstDateOptionListener, but for the second date option: it only sets index to
 * 2 after the shared constructor.
 */
package com.android.sexycat.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Picks date option 2; see FirstDateOptionListener.
 */
class SecondDateOptionListener extends FirstDateOptionListener {

	SecondDateOptionListener(HPVInputFCodeActivity activity, LinearLayout layout, ImageView icon,
			LinearLayout otherLayout1, ImageView otherIcon1, LinearLayout otherLayout2, ImageView otherIcon2) {
		super(activity, layout, icon, otherLayout1, otherIcon1, otherLayout2, otherIcon2);
		// Assigned after super(), so anything the base constructor does with index sees the base
		// value, not 2.
		index = 2;
	}
}
