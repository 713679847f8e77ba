/*
 * Opens the tapped related product in another GoodDetailsActivity on top of the current one.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a related product in a new product screen.
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {

	final GoodDetailsActivity activity;

	RelatedItemClickListener(GoodDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, GoodDetailsActivity.class);
		// position indexes relatedList directly, so that list must hold the adapter's rows in the
		// same order.
		intent.putExtra("productid", activity.relatedList.get(position).id);
		activity.startActivity(intent);
	}
}
