/*
 * Full-screen pager dialog that browses a list of image URLs, starting at a given index. onCreate
 * inflates the layout, sizes the back button to 96x96 through BaseDialog, and sets up a
 * PhotoPagerAdapter over the URLs with a fixed thumbnail prefix. The presenter is built with this
 * dialog as its DataCallback, which the inherited onResult ignores.
 */
package com.android.sexycat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.adapter.PhotoPagerAdapter;
import com.android.sexycat.attribute.HackyViewPager;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.request.ApiRequester;

import java.util.ArrayList;

public class OtherAlbumDialog extends BaseDialog
{

	protected ApiRequester presenter=new ApiRequester(this);
	private ArrayList<String> imageUrls;
	private PhotoPagerAdapter adapter;
	private ImageView backButton;
	/**
	 * This is a zero-based pager index. An out-of-range value is clamped by
	 * ViewPager.setCurrentItem.
	 */
	int position;
	private ViewPager viewPager;
	private SexCatTextView titleView;
	public OtherAlbumDialog(Context context, int theme,ArrayList<String> imageUrls,int position)
	{
		super(context, theme);
		this.imageUrls=imageUrls;
		this.position=position;
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_otheralbum);
        titleView = (SexCatTextView)findViewById(R.id.dialog_otheralbum_title_tv);
        backButton= (ImageView)findScaledView(R.id.dialog_otheralbum_back_iv, 96, 96);
        // The back button only closes this dialog.
        backButton.setOnClickListener(new BackClickListener(this));
        viewPager=(HackyViewPager)findViewById(R.id.dialog_otheralbum_hvp);
        adapter=new PhotoPagerAdapter(getContext(), imageUrls,"http://images.example/thumb/240-240/");
        viewPager.setAdapter(adapter);
        // This must come after setAdapter, because ViewPager can only move to a page once it has
        // an adapter.
        viewPager.setCurrentItem(position);
        
    }
	
}
