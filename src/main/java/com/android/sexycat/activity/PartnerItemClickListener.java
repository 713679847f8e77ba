package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.bean.ProductInfo;

class PartnerItemClickListener implements AdapterView.OnItemClickListener {
  final PartnerActivity activity;

  PartnerItemClickListener(PartnerActivity paramPartnerActivity) {
    this.activity = paramPartnerActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> arg0, View arg1, int position,
      long arg3) {
    Intent localIntent = new Intent(this.activity, GoodDetailsActivity.class);
    // The position indexes products directly, so no header rows may shift positions in this list.
    localIntent.putExtra("productid",
        ((ProductInfo) this.activity.products.get(position)).id);
    this.activity.startActivity(localIntent);
  }
}
