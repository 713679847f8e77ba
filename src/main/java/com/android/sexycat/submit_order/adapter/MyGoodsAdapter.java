/*
 * Adapts the order list for an ExpandableListView. Each GoodsInfo is a group, and each of its
 * OrderDetailItems is a child. The adapter holds the caller's list itself, so changes made there
 * show after notifyDataSetChanged. Child rows are drawn by OrderDetailAdapter.getView, so items
 * look the same here and on the detail screen.
 */
package com.android.sexycat.submit_order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.submit_order.bean.GoodsDetailBean;

import java.util.ArrayList;

/**
 * Orders as groups (number, state, total) and their items as children, drawn like the rows of
 * the order detail.
 */
public class MyGoodsAdapter extends BaseExpandableListAdapter {

	final Context context;
	final ArrayList<GoodsDetailBean.GoodsInfo> orders;

	public MyGoodsAdapter(Context context, ArrayList<GoodsDetailBean.GoodsInfo> orders) {
		this.context = context;
		this.orders = orders;
	}

	@Override
	public int getGroupCount() {
		return orders.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null item list counts as no children, so the order still shows as a group.
		return orders.get(groupPosition).list == null ? 0 : orders.get(groupPosition).list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orders.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Called only for positions that getChildrenCount allowed, so list is non-null here.
		return orders.get(groupPosition).list.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions and hasStableIds is false, so a reload may give the same id to a
		// different order.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Reuses convertView when given. All three texts are set on every call, so a reused
			// row never keeps an old order's values.
			convertView = LayoutInflater.from(context).inflate(R.layout.my_goods_group, parent, false);
		}
		GoodsDetailBean.GoodsInfo order = orders.get(groupPosition);
		((SexCatTextView) convertView.findViewById(R.id.order_no)).setFullHalfText(context.getString(R.string.order_no, order.ordernum));
		((SexCatTextView) convertView.findViewById(R.id.status)).setFullHalfText(order.statustext);
		((SexCatTextView) convertView.findViewById(R.id.account)).setFullHalfText(context.getString(R.string.order_total, order.countprice));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh OrderDetailAdapter over the group's items is built for each child, so its row
		// layout and binding also apply to convertView.
		return new OrderDetailAdapter(context, orders.get(groupPosition).list).getView(childPosition, convertView, parent);
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
