/*
 * Deletes the picture on the current page of SendTopicPicDialog and updates the opening screen and
 * the pager.
 */
package com.android.sexycat.dialog;

import android.view.View;

import com.android.sexycat.adapter.PicturePagerAdapter;
import com.android.sexycat.activity.SendTopicActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.common.SexCatApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 *  删除照片的点击事件
 */
class SendTopicPicDeleteListener implements View.OnClickListener {
	final SendTopicPicDialog dialog;

	SendTopicPicDeleteListener(SendTopicPicDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// pictures is the list passed to the dialog's constructor, not a copy, so the caller sees
		// this removal.
		dialog.pictures.remove(dialog.viewPager.getCurrentItem());
		// Any other context is taken as SendTopicActivity, whose grid gets one column per picture
		// plus one, each scaleWidth(239) wide: 3 pictures left give 4 columns and 4 times
		// scaleWidth(239) of width.
		if (dialog.context instanceof TopicAndCommentActivity) {
			((TopicAndCommentActivity) dialog.context).refreshPicPreview();
		} else {
			((SendTopicActivity) dialog.context).picGridView.getLayoutParams().width = SexCatApplication.scaleWidth(239)
					+ dialog.pictures.size() * SexCatApplication.scaleWidth(239);
			((SendTopicActivity) dialog.context).picGridView.setNumColumns(dialog.pictures.size() + 1);
			dialog.adapter.notifyDataSetChanged();
		}
		// With no pictures left the dialog closes; otherwise a new pager adapter shows the
		// shortened list.
		if (dialog.pictures.size() == 0) {
			dialog.dismiss();
		} else {
			dialog.picAdapter = new PicturePagerAdapter(dialog.getContext(), dialog.pictures);
			dialog.viewPager.setAdapter(dialog.picAdapter);
		}
	}
}
