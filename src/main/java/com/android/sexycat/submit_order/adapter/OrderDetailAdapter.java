/*
 * List adapter for the items of an order: each row shows a thumbnail, name, spec, quantity and
 * price, plus an express block with the tracking number and carrier name. The block hides when
 * both values are empty. Its copy and check buttons hand off to CopyExpressListener and
 * ExpressLinkListener, which read the item and this adapter's context.
 */
package com.android.sexycat.submit_order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.ImageListAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.submit_order.bean.OrderDetailItem;

import java.util.ArrayList;

public class OrderDetailAdapter extends ImageListAdapter<OrderDetailItem> {

	public OrderDetailAdapter(Context context,
			ArrayList<OrderDetailItem> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up once per inflated row and kept in the tag, so recycled rows skip
		// findViewById.
		DetailViewHolder viewHolder = null;
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.goods_detail_item, parent, false);
			viewHolder = new DetailViewHolder();
			viewHolder.thumb = (ImageView) convertView.findViewById(R.id.thumb);
			viewHolder.name = (SexCatTextView) convertView.findViewById(R.id.name);
			viewHolder.spec = (SexCatTextView) convertView.findViewById(R.id.spec);
			viewHolder.num = (SexCatTextView) convertView.findViewById(R.id.num);
			viewHolder.price = (SexCatTextView) convertView.findViewById(R.id.price);
			viewHolder.expressLayout = (RelativeLayout) convertView.findViewById(R.id.express);
			viewHolder.expressNo = (SexCatTextView) convertView.findViewById(R.id.express_no);
			viewHolder.copy = (SexCatTextView) convertView.findViewById(R.id.copy);
			viewHolder.check = (SexCatTextView) convertView.findViewById(R.id.check);
			viewHolder.expressName = (SexCatTextView) convertView.findViewById(R.id.express_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (DetailViewHolder) convertView.getTag();
		}
		final OrderDetailItem item = items.get(position);
		loadImage(viewHolder.thumb, item.getImgUrl());
		viewHolder.name.setFullHalfText(item.productname);
		// Resource strings format the raw values, so their placeholders must match the types of
		// option, itemnum and price.
		viewHolder.spec.setFullHalfText(context.getString(R.string.spec_tips, item.option));
		viewHolder.num.setFullHalfText(context.getString(R.string.order_num, item.itemnum));
		viewHolder.price.setFullHalfText(context.getString(R.string.stotal, item.price));
		if(!TextUtils.isEmpty(item.expressno)){
			viewHolder.expressNo.setFullHalfText(context.getString(R.string.express_no, item.expressno));
		}else{
			// Empty values still set the text to "" so a recycled row does not keep the previous
			// item's express data.
			viewHolder.expressNo.setFullHalfText("");
		}
		if(!TextUtils.isEmpty(item.expressname)){
			viewHolder.expressName.setFullHalfText(context.getString(R.string.express_name, item.expressname));
		}else{
			viewHolder.expressName.setFullHalfText("");
		}
		// Example: with no number but a carrier name set, the block stays visible with only the
		// name line filled; with both empty, it is hidden.
		if(TextUtils.isEmpty(item.expressno) && TextUtils.isEmpty(item.expressname)){
			viewHolder.expressLayout.setVisibility(View.GONE);
		}else{
			viewHolder.expressLayout.setVisibility(View.VISIBLE);
			
		}
		// Listeners are rebuilt on each bind so the buttons act on the current item, not the one
		// the recycled row held before.
		viewHolder.copy.setOnClickListener(new CopyExpressListener(this, item));
		viewHolder.check.setOnClickListener(new ExpressLinkListener(this, item));
		return convertView;
	}

	private static class DetailViewHolder{
		ImageView thumb;
		SexCatTextView name;
		SexCatTextView spec;
		SexCatTextView num;
		SexCatTextView price;
		SexCatTextView expressNo;
		SexCatTextView expressName;
		SexCatTextView copy;
		SexCatTextView check;
		RelativeLayout expressLayout;
	}
}
