/*
 * Base for list and grid adapters backed by an ArrayList. It keeps the context and the items, uses
 * each position as the item id, and builds two ImageLoader option sets: one for content pictures
 * and one for avatars with a default head placeholder. Subclasses only write getView and call
 * loadImage.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList that loads row images through ImageLoader. The list may be null
 * until setData is called.
 */
public abstract class ImageListAdapter<T> extends BaseAdapter {

	public Context context;
	public ArrayList<T> items;
	// Subclasses may replace these in their constructors.
	protected DisplayImageOptions imageOptions;
	protected DisplayImageOptions avatarOptions;

	public ImageListAdapter(Context context, ArrayList<T> items) {
		this.context = context;
		this.items = items;
		// Both option sets decode to RGB_565, which stores no alpha and uses half the memory per
		// pixel of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.all_def_bg)
				.showImageForEmptyUri(R.drawable.all_def_bg)
				.showImageOnFail(R.drawable.all_def_bg)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		avatarOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_head)
				.showImageForEmptyUri(R.drawable.default_head)
				.showImageOnFail(R.drawable.default_head)
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * This replaces only the list reference. Callers must then call notifyDataSetChanged so the
	 * view reads getCount again.
	 */
	public void setData(ArrayList<T> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// This reads items directly, so it needs a non-null list and a position below its size.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	protected void loadImage(ImageView imageView, String url) {
		loadImage(imageView, url, imageOptions);
	}

	protected void loadImage(ImageView imageView, String url, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
