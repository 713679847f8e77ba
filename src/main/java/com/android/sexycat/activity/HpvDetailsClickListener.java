/*
 * Info button on the HPV page: it opens a fixed-text dialog whose confirm button has no listener,
 * so tapping it only dismisses the dialog.
 */
package com.android.sexycat.activity;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Shows the campaign details (活动详情) in a dialog.
 */
class HpvDetailsClickListener implements View.OnClickListener {

	final HPVActivity activity;

	HpvDetailsClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		new AlertDialog.Builder(activity).setTitle("活动详情").setMessage("凭F码可在合作机构预约HPV检测一次，检测完成后可在本页查看体检报告。")
				.setPositiveButton("确定", null).show();
	}
}
