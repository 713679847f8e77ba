/*
 * Pages through a list of photos, opened at a given index, and lets the user set the shown photo
 * as the avatar. onCreate builds a PhotoPagerAdapter over the list and hooks the set text to
 * SetPhotoSaveListener, which sends request 90 with the current page's image. onResult handles the
 * answer by refreshing the avatar on the MyDataActivity context and closing, or by showing a
 * failure toast.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.MyDataActivity;
import com.android.sexycat.adapter.PhotoPagerAdapter;
import com.android.sexycat.attribute.HackyViewPager;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.shapeimageview.CircularImageView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.request.ApiRequester;

import java.util.ArrayList;

/**
 * 图片设置
 */
public class SetPhotoDialog extends BaseDialog {

	private SexCatTextView titleTv;
	private SexCatTextView setTv;
	private ImageView backImage;
	private ViewPager viewPager;
	/**
	 * Package-visible so the save listener can ask it for the page now shown.
	 */
	PhotoPagerAdapter photoAdapter;
	private ArrayList<String> photos;
	private CircularImageView avatar;
	private int currentIndex;
	protected ApiRequester presenter = new ApiRequester(this);
	private Context context;
	/**
	 * bitmap and photoImage are written by SetPhotoSaveListener and hold the image last sent.
	 */
	Bitmap bitmap;
	ImageView photoImage;

	public SetPhotoDialog(Context context, int theme, ArrayList<String> pics, CircularImageView img, int index) {
		super(context, theme);
		photos = pics;
		avatar = img;
		currentIndex = index;
		this.context = context;
	}

	public void initViews() {
	}

	@Override
	public <T> void onResult(int what, T result) {
		switch (what) {
		// 请求出错
		case -1:
			// Errors are only logged and the dialog stays open.
			Log.v("报错: ", "Error");
			break;
		// 修改头像
		case 90:
			if (((Bean) result).ret == 1) {
				((MyDataActivity) context).refreshAvatar();
				this.dismiss();
			} else {
				Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setphoto);
		findViewById(R.id.dialog_photo_iv);
		backImage = (ImageView) findScaledView(R.id.dialog_photo_back_iv, 96, 96);
		backImage.setOnClickListener(new SetPhotoCloseListener(this));
		titleTv = (SexCatTextView) findViewById(R.id.dialog_photo_title_tv);
		setTv = (SexCatTextView) findViewById(R.id.dialog_photo_set_tv);
		setTv.setOnClickListener(new SetPhotoSaveListener(this));
		viewPager = (HackyViewPager) findViewById(R.id.dialog_photo_hvp);
		// The adapter gets a fixed thumbnail base URL along with the photo list.
		photoAdapter = new PhotoPagerAdapter(getContext(), photos, "http://image.photohost.example/thumb/240-240/");
		viewPager.setAdapter(photoAdapter);
		viewPager.setCurrentItem(currentIndex);
		initViews();
	}

}
