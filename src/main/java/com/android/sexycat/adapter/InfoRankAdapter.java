/*
 * Binds InfoDetInfo news entries to recycled rows that show a title, a formatted creation time, a
 * source and a 320-240 thumbnail. It uses the adapter_lv_inforank layout, which has a rank flag
 * view, but always hides that flag. The holder is built once per inflated row and kept as the
 * view's tag, and every field is rewritten on each getView call.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class InfoRankAdapter extends ImageListAdapter {

	private Context context;
	private ArrayList<InfoDetInfo> items;

	public InfoRankAdapter(Context context, ArrayList<InfoDetInfo> items) {
		super(context, items);
		this.context = context;
		this.items = items;
		// Thumbnail options show all_def_bg while loading and for an empty URI, decode with
		// integer subsampling in RGB_565, and cache in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.all_def_bg)
				.showImageForEmptyUri(R.drawable.all_def_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	@Override
	public void setData(ArrayList items) {
		super.setData(items);
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		InfoRankHolder holder;
		if (convertView == null) {
			holder = new InfoRankHolder();
			// Inflates through the application context with a null parent, so the layout_
			// attributes on the root are not applied.
			convertView = LayoutInflater.from(context.getApplicationContext())
					.inflate(R.layout.adapter_lv_inforank, null);
			holder.title = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_inforank_title_tv);
			holder.pic = (ImageView) convertView
					.findViewById(R.id.adapter_lv_inforank_pic_iv);
			// Sized once at row creation; recycled rows keep this size.
			SexCatApplication.setViewSize(holder.pic, 180, 135);
			holder.time = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_inforank_time_tv);
			holder.source = (SexCatTextView) convertView
					.findViewById(R.id.adapter_lv_inforank_source_tv);
			holder.flag = (ImageView) convertView
					.findViewById(R.id.adapter_lv_inforank_flag_iv);
			// The tag lets recycled rows reuse the holder instead of repeating findViewById.
			convertView.setTag(holder);
		} else {
			holder = (InfoRankHolder) convertView.getTag();
		}

		// Hidden on every call, including for recycled rows, since this list shows no ranking even
		// though the layout has a flag view.
		holder.flag.setVisibility(View.GONE);

		holder.title.setFullHalfText(items.get(position).title);
		// The "" concatenation turns the parseTime result into a String before formatDisplay.
		holder.time
				.setFullHalfText(TimeFormatter.formatDisplay(""
						+ TimeFormatter.parseTime(items.get(position).createtime)));
		// Prefixes the source with a fixed label; a null source would show as the text null
		// through string concatenation.
		holder.source.setFullHalfText("来源:"
				+ items.get(position).source);
		// 异步加载图片
		if (items != null && items.size() > 0) {
			// Calls ImageLoader directly with this adapter's imageOptions, and only while
			// items is non-empty.
			ImageLoader.getInstance().displayImage("http://image.shop.example/thumb/320-240/"
					+ items.get(position).imageurl, holder.pic, imageOptions);
		}
		return convertView;
	}

	/**
	 * Child views of one row, looked up once per inflated row.
	 */
	public class InfoRankHolder {
		SexCatTextView title;
		SexCatTextView time;
		SexCatTextView source;
		ImageView pic;
		ImageView flag;
	}
}
