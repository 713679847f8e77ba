/*
 * Product list listener on the HPV page: the id of the tapped product in activity.products is
 * passed as the productid extra to GoodDetailsActivity.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped HPV product. The position indexes products directly (the list has no header rows).
 */
class HpvProductItemClickListener implements AdapterView.OnItemClickListener {

	final HPVActivity activity;

	HpvProductItemClickListener(HPVActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GoodDetailsActivity.class);
		intent.putExtra("productid", activity.products.get(position).id);
		activity.startActivity(intent);
	}
}
