/*
 * Opens the product detail screen for a tapped row of OrderColAltFragment's list and passes that
 * row's product id to it.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.bean.ProductInfo;

class AltOrderColItemClickListener implements AdapterView.OnItemClickListener {
    final OrderColAltFragment fragment;

    AltOrderColItemClickListener(OrderColAltFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
        // The row item is cast to ProductInfo, so the list's adapter must return ProductInfo
        // objects; the id travels under the "productid" extra.
        intent.putExtra("productid", ((ProductInfo) parent.getItemAtPosition(position)).id);
        fragment.startActivity(intent);
    }
}
