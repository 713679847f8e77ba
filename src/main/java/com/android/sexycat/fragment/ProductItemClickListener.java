/*
 * Opens the product detail screen for a tapped row and logs the tap to analytics.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.bean.ProductInfo;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
    final DealFragment fragment;

    ProductItemClickListener(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The ad carousel header sits at position 0, so row position p maps to products index p -
        // 1.
        Analytics.trackEvent("click", "DealFragment", "-", "-", EventTextUtil.buildText("mProductsLV", fragment.products.get(position - 1).id));
        Intent intent = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
        // getItemAtPosition already skips the header, so it returns the same product whose id goes
        // into the "productid" extra.
        intent.putExtra("productid", ((ProductInfo) (parent.getItemAtPosition(position))).id);
        fragment.startActivity(intent);
    }
}
