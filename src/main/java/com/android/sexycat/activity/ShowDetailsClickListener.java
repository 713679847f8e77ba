/*
 * Tap handler that shows the fixed terms text in a plain alert dialog.
 */
package com.android.sexycat.activity;

import android.app.AlertDialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Shows the activity terms (活动条款) in a dialog.
 */
class ShowDetailsClickListener implements View.OnClickListener {

	final HPVInputFCodeActivity activity;

	ShowDetailsClickListener(HPVInputFCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The confirm button has a null listener, so tapping it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle("活动条款")
				.setMessage("每个F码限兑换一次，兑换后不可转让；请如实填写真实姓名、年龄与手机号，并按预约时间到合作机构体检，体检报告凭预留手机号查询。")
				.setPositiveButton("确定", null).show();
	}
}
