/*
 * Click handler for the back image of SendTopicPicDialog: it records the click with the event
 * tracer and dismisses the dialog.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  图片详情对话框的关闭点击事件
 */
class SendTopicPicCloseListener implements View.OnClickListener {
	
	final SendTopicPicDialog dialog;

	SendTopicPicCloseListener(SendTopicPicDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
