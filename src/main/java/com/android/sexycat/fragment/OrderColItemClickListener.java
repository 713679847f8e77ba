/*
 * Opens GoodDetailsActivity for the tapped product row, passing that row's ProductInfo id as the
 * productid extra.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.bean.ProductInfo;

class OrderColItemClickListener implements AdapterView.OnItemClickListener {
    final OrderColFragment fragment;

    OrderColItemClickListener(OrderColFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), GoodDetailsActivity.class);
        // The item is read through the AdapterView from the adapter, so it comes from whichever
        // list setData last handed over.
        intent.putExtra("productid", ((ProductInfo) parent.getItemAtPosition(position)).id);
        fragment.startActivity(intent);
    }
}
