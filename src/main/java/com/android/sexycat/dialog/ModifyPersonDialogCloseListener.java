/*
 * Click handler for the back image of ModifyPersonDialog: it records the click with the event
 * tracer, then dismisses the dialog without saving.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  修改个人信息对话框的关闭点击事件
 */
class ModifyPersonDialogCloseListener implements View.OnClickListener {
	
	final ModifyPersonDialog dialog;

	ModifyPersonDialogCloseListener(ModifyPersonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
