/*
 * Sends the photo on the current page of SetPhotoDialog to the server as the new avatar, as
 * request 90, whose answer the dialog's onResult handles.
 */
package com.android.sexycat.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 设置图片对话框的保存点击事件
 */
class SetPhotoSaveListener implements View.OnClickListener {

	final SetPhotoDialog dialog;

	SetPhotoSaveListener(SetPhotoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		View currentView = dialog.photoAdapter.getCurrentView();
		Bundle bundle = new Bundle();
		dialog.photoImage = (ImageView) currentView.findViewById(R.id.dialog_photo_iv);
		// Enabling the drawing cache first lets getDrawingCache return a bitmap of what the image
		// view currently shows.
		dialog.photoImage.setDrawingCacheEnabled(true);
		dialog.bitmap = dialog.photoImage.getDrawingCache();
		bundle.putParcelable("file", dialog.bitmap);
		// 90: 修改头像
		dialog.presenter.handleAction(90, bundle);
	}
}
