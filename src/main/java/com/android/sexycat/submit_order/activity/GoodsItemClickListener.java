/*
 * Opens GoodsDetailActivity for a tapped entry in MyGoodsActivity, passing that group's order
 * number as the "id" extra with request code 103.
 */
package com.android.sexycat.submit_order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

class GoodsItemClickListener implements ExpandableListView.OnChildClickListener
{
	final MyGoodsActivity activity;

	GoodsItemClickListener(MyGoodsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
	{
		Intent intent = new Intent(activity.context, GoodsDetailActivity.class);
		// Only groupPosition picks the entry, so every child row in a group opens the same order.
		intent.putExtra("id", activity.goodsList.get(groupPosition).ordernum);
		activity.startActivityForResult(intent, 103);
		// Returning true marks the child click as handled.
		return true;
	}

}
