/*
 * Shows a swipeable gallery whose image list and starting index come from the launching intent,
 * with a back button.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.adapter.PhotoPagerAdapter;
import com.android.sexycat.attribute.HackyViewPager;
import com.android.sexycat.attribute.SexCatTextView;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity
{
	private ArrayList<String> imageUrls;
	private PhotoPagerAdapter adapter;
	private ViewPager photoPager;
	private ImageView backButton;
	private SexCatTextView titleView;
	int position;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    // The caller must supply the "Url" list; without it imageUrls is null and the size call at
	    // the end of onCreate throws. Position defaults to 0, the first image.
	    imageUrls = getIntent().getStringArrayListExtra("Url");
	    position = getIntent().getIntExtra("Position", 0);
	    
	    titleView = (SexCatTextView)findViewById(R.id.activity_photo_title_tv);
	    
	    backButton = findScaledView(R.id.activity_photo_back_iv, 96, 96);
		backButton.setOnClickListener(new PhotoBackClickListener(this));
	    
	    photoPager = (HackyViewPager)findViewById(R.id.activity_photo_hvp);
	    
	    adapter = new PhotoPagerAdapter(this, imageUrls, "http://image.photohost.example/thumb/380-380/");
	    photoPager.setAdapter(adapter);
	    photoPager.setCurrentItem(position);
	    // One offscreen page per image keeps every page alive once built; for 12 images the limit
	    // is 12, and ViewPager raises values below 1 to 1.
	    photoPager.setOffscreenPageLimit(imageUrls.size());
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_photo;
	}
	
	@Override
	public <T> void onCallback(int requestCode, T data)
	{
	}
	
}
