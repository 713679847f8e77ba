/*
 * Binds InfoDetInfo entries to rows of the adapter_lv_inforank layout. It marks the first three
 * positions with the rank_1, rank_2 and rank_3 flag drawables and hides the flag elsewhere. No
 * setData is overridden here, so the list reference this class keeps is only the one given to the
 * constructor. Rows are recycled through a RankedInfoHolder tag, and every field is rewritten on
 * each call.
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

public class RankedInfoAdapter extends ImageListAdapter {

	private Context context;
	private ArrayList<InfoDetInfo> items;

	public RankedInfoAdapter(Context context, ArrayList<InfoDetInfo> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		// Thumbnail options: all_def_bg while loading and for an empty URI, integer subsampling,
		// RGB_565, and memory and disk caching.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.all_def_bg)
				.showImageForEmptyUri(R.drawable.all_def_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RankedInfoHolder holder;
		if (convertView == null) {
			holder = new RankedInfoHolder();
			// Inflates through the application context with a null parent, so the root's layout_
			// attributes are not applied.
			convertView = LayoutInflater.from(context.getApplicationContext())
					.inflate(R.layout.adapter_lv_inforank, null);
			holder.title = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_inforank_title_tv);
			holder.pic = (ImageView) convertView
					.findViewById(R.id.adapter_lv_inforank_pic_iv);
			// Picture and flag are sized only at row creation; the picture here is 230 by 170,
			// larger than InfoRankAdapter's 180 by 135 in the same layout.
			SexCatApplication.setViewSize(holder.pic, 230, 170);
			holder.time = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_inforank_time_tv);
			holder.source = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_inforank_source_tv);
			holder.flag = (ImageView) convertView
					.findViewById(R.id.adapter_lv_inforank_flag_iv);
			SexCatApplication.setViewSize(holder.flag, 35, 50);
			convertView.setTag(holder);
		} else {
			holder = (RankedInfoHolder) convertView.getTag();
		}

		// The flag is made visible before its drawable is chosen, so a recycled row whose flag was
		// hidden shows it again. For example, position 1 gets rank_2 and position 4 hides the
		// flag.
		holder.flag.setVisibility(View.VISIBLE);
		// The rank comes from list position alone, so the flags follow whatever order the list
		// has.
		if(position == 0){
			holder.flag.setBackgroundResource(R.drawable.rank_1);
		}else if(position == 1){
			holder.flag.setBackgroundResource(R.drawable.rank_2);
		}else if(position == 2){
			holder.flag.setBackgroundResource(R.drawable.rank_3);
		}else{
			holder.flag.setVisibility(View.GONE);
		}

		// All texts are rewritten because a recycled row still holds the previous item's values.
		holder.title.setFullHalfText(items.get(position).title);
		// The "" concatenation turns the parseTime result into a String before formatDisplay.
		holder.time
				.setFullHalfText(TimeFormatter.formatDisplay(""+TimeFormatter.parseTime(items.get(position).createtime)));
		// Prefixes the source with a fixed label; a null source would show as the text null.
		holder.source.setFullHalfText("来源:"+items.get(position).source);
		// 异步加载图片
		if (items != null && items.size() > 0) {
			// The picture is requested only while items is non-empty.
			loadImage(holder.pic, 
					"http://image.shop.example/thumb/320-240/"+items.get(position).imageurl, imageOptions);
		}
		return convertView;
	}

	/**
	 * Child views of one row, including the rank flag, found once per inflated row.
	 */
	public class RankedInfoHolder {
		SexCatTextView title;
		SexCatTextView time;
		SexCatTextView source;
		ImageView pic;
		ImageView flag;
	}
}
