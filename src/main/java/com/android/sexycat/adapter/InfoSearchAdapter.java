/*
 * Binds InfoDetInfo search results to recycled rows that show a title, a formatted creation time,
 * a source and a 320-240 thumbnail loaded through the inherited loadImage. New rows are inflated
 * from adapter_lv_infosearch, their child views are found once and an InfoSearchHolder is kept as
 * the tag. Recycled rows reuse that holder and have every field rewritten.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.util.TimeFormatter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class InfoSearchAdapter extends ImageListAdapter {

	private Context context;
	private ArrayList<InfoDetInfo> items;

	public InfoSearchAdapter(Context context,
			ArrayList<InfoDetInfo> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		// Replaces the inherited imageOptions. The thumbnail shows all_def_bg while loading and
		// for an empty URI, decodes in RGB_565 with integer subsampling, and caches in memory and
		// on disk.
		imageOptions = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.all_def_bg)
				.showImageForEmptyUri(R.drawable.all_def_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
	}

	@Override
	public void setData(ArrayList items) {
		// Passes the list to the superclass and replaces the reference getView reads.
		super.setData(items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {

		InfoSearchHolder holder;
		if (convertView == null) {
			holder = new InfoSearchHolder();
			convertView = LayoutInflater.from(context.getApplicationContext())
					.inflate(R.layout.adapter_lv_infosearch, null);
			holder.title=(SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_infosearch_title_tv);
			holder.pic = (ImageView) convertView
					.findViewById(R.id.adapter_lv_infosearch_pic_iv);
			// Sized only when the row is created; recycled rows keep this size.
			SexCatApplication.setViewSize(holder.pic, 180, 135);
			holder.time = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_infosearch_time_tv);
			holder.source = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_infosearch_source_tv);
			// applyFont runs only on the source view and only at row creation, so a reused row
			// keeps the font without reapplying it.
			SexCatApplication.applyFont(holder.source);
			convertView.setTag(holder);
		} else {
			holder = (InfoSearchHolder) convertView.getTag();
		}

		// All texts are rewritten because a recycled row still holds the previous item's values.
		holder.title.setFullHalfText(items.get(position).title);
		// The "" concatenation turns the parseTime result into a String before formatDisplay.
		holder.time.setFullHalfText(TimeFormatter.formatDisplay(""+TimeFormatter.parseTime(items.get(position).createtime)));
		// Prefixes the source with a fixed label; a null source would show as the text null
		// through concatenation.
		holder.source.setFullHalfText("来源:"+items.get(position).source);
		// 异步加载图片
		if (items != null && items.size() > 0) {		
		// The picture is requested only while items is non-empty, using the
		// 320-240 thumbnail path.
		loadImage(holder.pic,
				"http://image.shop.example/thumb/320-240/" +
						items.get(position).imageurl, imageOptions);
		}
		return convertView;
	}

	/**
	 * Child views of one row, found once per inflated row and reused through the view tag.
	 */
	public class InfoSearchHolder {
		SexCatTextView title;
		SexCatTextView time;
		SexCatTextView source;
		ImageView pic;
	}
}
