/*
 * Finishes PartnerActivity on a tap of its back view, after reporting the click event to
 * NBSEventTrace.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens GoodDetailsActivity for the tapped row, passing the id of the product at that position in
 * the activity's products list, so positions must line up with that list.
 */
class PartnerItemClickListener implements AdapterView.OnItemClickListener {
  final PartnerActivity activity;

  PartnerItemClickListener(PartnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Intent intent = new Intent(this.activity, GoodDetailsActivity.class);
    intent.putExtra("productid",
        this.activity.products.get(position).id);
    this.activity.startActivity(intent);
  }
}
