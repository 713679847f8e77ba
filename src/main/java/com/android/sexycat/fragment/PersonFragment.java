/*
 * Builds the personal page: a header with name, sex icon, avatar and a second photo, above a
 * column of rows that each open another screen through a listener class in this package. initViews
 * finds and sizes the views and attaches the listeners. loadData builds the image options and
 * sends request 87. onResult fills the header and keeps personInfo for MyDataClickListener. The
 * row listeners log clicks under "PersonFragment" with labels "1" to "6", or with no label for the
 * profile row.
 */
package com.android.sexycat.fragment;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.shapeimageview.CircularImageView;
import com.android.sexycat.bean.PersonBean;
import com.android.sexycat.common.SexCatApplication;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PersonFragment extends BaseFragment {

	private RelativeLayout settingRow, cacheRow, serviceRow, orderRow, productRow, articleRow, talkRow, myDataRow;
	private SexCatTextView profileText, orderText, productText, articleText, talkText,
							settingText, serviceText,  cacheText, nameText;
	private CircularImageView avatar;
	/**
	 * Package-private, unlike the other views. It receives the thumbnail that is loaded with
	 * ImageBlurLoadingListener.
	 */
	ImageView blurPhoto;
	private ImageView sexIcon;
	/**
	 * Null until request 87 returns. MyDataClickListener reads it directly.
	 */
	PersonBean.PersonInfo personInfo;
	protected DisplayImageOptions imageOptions;
	private ImageView productIcon, productArrow,
						articleIcon, articleArrow,
						talkIcon, talkArrow, 
						settingIcon, settingArrow,
						orderIcon, orderArrow,
						serviceIcon, serviceArrow,
						cacheIcon, cacheArrow;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_person;
	}

	@Override
	protected void initViews(LayoutInflater inflater) {
        NBSBitmapFactoryInstrumentation.decodeResource(getActivity().getResources(), R.drawable.ic_launcher);
		
				
		profileText = findView(R.id.fragment_person_zl_tv);
		
		orderText = findView(R.id.fragment_person_order_tv);
		
		productText = findView(R.id.fragment_person_product_tv);
		
		articleText = findView(R.id.fragment_person_article_tv);
		
		talkText= findView(R.id.fragment_person_talk_tv);
		
		settingText = findView(R.id.fragment_person_eting_tv);
		
		serviceText = findView(R.id.fragment_person_service_tv);
		
		cacheText = findView(R.id.fragment_person_delcache_tv);
	
		avatar = findView(R.id.fragment_person_photo_riv);
		
		blurPhoto = findView(R.id.fragment_person_blurphoto_iv);
		
		nameText = findView(R.id.fragment_person_names_tv);
		
		// Rows are sized 720 x 80, icons 55 x 55 and arrows 30 x 30 through findScaledView. A new
		// row should use the same numbers to line up.
		sexIcon = findScaledView(R.id.fragment_person_sex_iv,30,30);
		
		// Unlike the other rows, the profile row is not passed through findScaledView.
		myDataRow = findView(R.id.fragment_person_mydata_rl);
		myDataRow.setOnClickListener(new MyDataClickListener(this));
		
		productIcon = findScaledView(R.id.fragment_person_product_icon,55,55);
		productArrow = findScaledView(R.id.fragment_person_product_go,30,30);		
				
		productRow = findScaledView(R.id.fragment_person_product_rl,720 ,80);
		productRow.setOnClickListener(new ProductClickListener(this));
		
		articleIcon = findScaledView(R.id.fragment_person_article_icon,55,55);
		articleArrow = findScaledView(R.id.fragment_person_article_go,30,30);			
		articleRow = findScaledView(R.id.fragment_person_article_rl,720, 80);
		articleRow.setOnClickListener(new ArticleClickListener(this));
			
		talkIcon = findScaledView(R.id.fragment_person_talk_icon,55,55);
		talkArrow = findScaledView(R.id.fragment_person_talk_go,30,30);		
		talkRow = findScaledView(R.id.fragment_person_talk_rl,720 ,80);
		talkRow.setOnClickListener(new TalkClickListener(this));
		
		settingIcon = findScaledView(R.id.fragment_person_seting_icon,55,55);
		settingArrow = findScaledView(R.id.fragment_person_seting_go,30, 30);		
		settingRow = findScaledView(R.id.fragment_person_seting_rl, 720, 80);
		settingRow.setOnClickListener(new SettingClickListener(this));
		
		orderIcon = findScaledView(R.id.fragment_person_order_icon,55,55);
		orderArrow = findScaledView(R.id.fragment_person_order_go,30, 30);		
		orderRow = findScaledView(R.id.fragment_person_order_rl,720,80);
		orderRow.setOnClickListener(new OrderClickListener(this));
		
		// The service row is sized whether or not it is shown. Its icon and arrow are sized only
		// when it is shown, so otherwise serviceIcon and serviceArrow stay null.
		serviceRow = findScaledView(R.id.fragment_person_service_rl,720,80);
		
		// When rongReady is false, the row and its divider line are GONE, so no click can reach
		// ServiceClickListener.
		if (SexCatApplication.rongReady) {
			serviceIcon = findScaledView(R.id.fragment_person_service_icon,55,55);
			serviceArrow = findScaledView(R.id.fragment_person_service_go,30,30);
			serviceRow.setOnClickListener(new ServiceClickListener(this));
		}else {
			serviceRow.setVisibility(View.GONE);
			findView(R.id.fragment_person_service_line).setVisibility(View.GONE);
		}
		cacheRow = findScaledView(R.id.fragment_person_delcache_rl,720,80);
		cacheIcon = findScaledView(R.id.fragment_person_delcache_icon,55,55);
		cacheArrow = findScaledView(R.id.fragment_person_delcache_go,30, 30);
		cacheRow.setOnClickListener(new CacheClearClickListener(this));
	}

	@Override
	public void loadData() {
		// Stub images and empty-URI images both show default_head. RGB_565 uses 2 bytes per pixel
		// instead of 4. Images are cached in memory and on disc.
		imageOptions =new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_head)
		.showImageForEmptyUri(R.drawable.default_head)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		// The options are built before the request, so they already exist when onResult uses them.
		requester.dispatch(87);
	}

	@Override
	public <T> void onResult(int what, T data) {
		switch (what) {
		case 87:
			// retdata and its sex field must be non-null, because equals is called on sex.
			personInfo = ((PersonBean)data).retdata;
			/**
			 * 显示UI数据
			 */
			nameText.setFullHalfText(personInfo.nickname);
	        // Sex "0" and "1" each get their own icon; any other value, such as "2", gets the
	        // third icon.
	        if (personInfo.sex.equals("0")) {
	            sexIcon.setBackgroundResource(R.drawable.topic_comment_man);
	        } else if (personInfo.sex.equals("1")){
	            sexIcon.setBackgroundResource(R.drawable.topic_comment_women);
	        }else {
	        	sexIcon.setBackgroundResource(R.drawable.person_sex_gay);
	        }			

	         // The same avatarurl is added to two prefixes: the thumbnail path for blurPhoto, with
	         // ImageBlurLoadingListener attached, and the plain image host for avatar.
	         ImageLoader.getInstance().displayImage("http://image.cdn.example/thumb/640-320/"+personInfo.avatarurl, blurPhoto, imageOptions, new ImageBlurLoadingListener(this));
	         ImageLoader.getInstance().displayImage("http://image.cdn.example"+personInfo.avatarurl,avatar,imageOptions);
			break;
		}
	}

	@Override
	public void onRetry() {
	}

}
