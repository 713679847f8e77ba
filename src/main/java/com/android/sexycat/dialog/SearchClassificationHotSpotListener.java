/*
 * Click handler for the hot-spot row of SearchClassificationDialog: it records the click with the
 * event tracer and starts SearchHotPotActivity from the dialog's context.
 */
package com.android.sexycat.dialog;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.activity.SearchHotPotActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  分类dialog的热点点击事件
 */
class SearchClassificationHotSpotListener implements View.OnClickListener {
	
	final SearchClassificationDialog dialog;

	SearchClassificationHotSpotListener(SearchClassificationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(dialog.getContext(), SearchHotPotActivity.class);
		// The dialog is not dismissed, so it is still showing when the user comes back.
		dialog.getContext().startActivity(intent);		
	}
}
