/*
 * Click handler for the back image of SetPhotoDialog: it records the click with the event tracer
 * and dismisses the dialog.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 设置图片对话框的关闭点击事件
 */
class SetPhotoCloseListener implements View.OnClickListener {

	final SetPhotoDialog dialog;

	SetPhotoCloseListener(SetPhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
