/*
 * Full-screen pager over a list of picture paths, opened at a given index, with optional deletion.
 * onCreate wires the back and delete images to their listeners and sets up the pager.
 * SendTopicPicDeleteListener then reads and replaces viewPager, picAdapter, pictures and adapter
 * directly, which is why those fields are package-visible.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.adapter.PicturePagerAdapter;
import com.android.sexycat.activity.SendTopicActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.attribute.HackyViewPager;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.request.ApiRequester;

import java.util.ArrayList;

/**
 * 图片详情dialog
 */
public class SendTopicPicDialog extends BaseDialog {

	private SexCatTextView titleTv;
	private ImageView backImage;
	ViewPager viewPager;
	private ImageView deleteImage;
	PicturePagerAdapter picAdapter;
	private int currentIndex;
	/**
	 * The caller's grid adapter, notified by the delete listener after a removal on a
	 * SendTopicActivity.
	 */
	BaseAdapter adapter;
	Context context;
	/**
	 * The constructor keeps the caller's list, not a copy; deletions edit it in place.
	 */
	ArrayList<String> pictures;
	protected ApiRequester presenter = new ApiRequester(this);

	public SendTopicPicDialog(Context context, int theme, ArrayList<String> pics, int index, BaseAdapter adapter) {
		super(context, theme);
		pictures = pics;
		currentIndex = index;
		this.adapter = adapter;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sendtopicpic);
		titleTv = (SexCatTextView) findViewById(R.id.dialog_sendtopic_title_tv);
		backImage = (ImageView) findScaledView(R.id.dialog_sendtopic_back_iv, 96, 96);
		backImage.setOnClickListener(new SendTopicPicCloseListener(this));
		deleteImage = (ImageView) findScaledView(R.id.dialog_sendtopic_del, 96, 96);
		// Deletion is shown only when the dialog is opened from SendTopicActivity or
		// TopicAndCommentActivity, the two screens the delete listener can update.
		if (context instanceof SendTopicActivity || context instanceof TopicAndCommentActivity) {
			deleteImage.setVisibility(View.VISIBLE);
		} else {
			deleteImage.setVisibility(View.GONE);
		}
		deleteImage.setOnClickListener(new SendTopicPicDeleteListener(this));
		viewPager = (HackyViewPager) findViewById(R.id.dialog_sendtopic_hvp);
		// Keeps up to five neighbouring pages alive: 3 pictures give a limit of 3, while 8
		// pictures or a null list give 5.
		if (pictures != null && pictures.size() < 6) {
			viewPager.setOffscreenPageLimit(pictures.size());
		} else {
			viewPager.setOffscreenPageLimit(5);
		}
		picAdapter = new PicturePagerAdapter(getContext(), pictures);
		viewPager.setAdapter(picAdapter);
		// currentIndex is the page shown first, set after the adapter so the pager has pages to
		// select.
		viewPager.setCurrentItem(currentIndex);
	}

}
