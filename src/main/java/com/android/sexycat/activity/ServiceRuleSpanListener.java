/*
 * A clickable text span that hands a fixed service number to the phone's dialer.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The phone number at the end of the "其它" date text: opens the dialer with it (转 becomes a pause).
 */
class ServiceRuleSpanListener extends ClickableSpan {

	final HPVInputFCodeActivity activity;

	ServiceRuleSpanListener(HPVInputFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View widget) {
		// ACTION_DIAL only fills in the dialer and leaves placing the call to the user. The comma
		// in a tel URI makes the dialer pause before sending the remaining digits.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456,7890"));
		activity.startActivity(intent);
	}
}
