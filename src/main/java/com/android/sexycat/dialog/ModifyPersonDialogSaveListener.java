/*
 * Sends the edited text of ModifyPersonDialog to the server when the save area is clicked. It
 * shows the progress indicator, then picks the request from the dialog's modifyType: action 23
 * with a nickname key or action 91 with a stateofmind key, answered in the dialog's onResult.
 */
package com.android.sexycat.dialog;

import android.os.Bundle;
import android.view.View;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  修改个人信息对话框的保存点击事件
 */
class ModifyPersonDialogSaveListener implements View.OnClickListener {
	
	final ModifyPersonDialog dialog;

	ModifyPersonDialogSaveListener(ModifyPersonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.showProgress("提交中...");
		switch (dialog.modifyType) {
		case R.id.activity_personal_nickname_ll:
			// A new Bundle per click, so keys from an earlier request never carry over.
			dialog.requestBundle = new Bundle();
			dialog.requestBundle.putString("nickname", dialog.inputEdit.getText().toString());
			// 23: 修改昵称
			dialog.presenter.handleAction(23, dialog.requestBundle);
			break;
		case R.id.activity_personal_feeling_tv:
			dialog.requestBundle = new Bundle();
			dialog.requestBundle.putString("stateofmind", dialog.inputEdit.getText().toString());
			// 91: 修改心情
			dialog.presenter.handleAction(91, dialog.requestBundle);
			break;
		default:
			break;
		}
	}
}
