/*
 * Click handler for the back image of SearchClassificationDialog: it records the click with the
 * event tracer and then dismisses the dialog.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  分类dialog的关闭点击事件
 */
class SearchClassificationCloseListener implements View.OnClickListener {
	
	final SearchClassificationDialog dialog;

	SearchClassificationCloseListener(SearchClassificationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
