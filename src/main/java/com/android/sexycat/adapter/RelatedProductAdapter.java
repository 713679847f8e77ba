/*
 * Binds related products into the same row layout used by the product lists, filling in name,
 * selling point, price, comment count and save count and loading the thumbnail. No holder is kept,
 * so every bind looks up each child view again. The layout's avatar slots are never touched here.
 */
package com.android.sexycat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.common.SexCatApplication;

import java.util.ArrayList;

/**
 * Related products under a product, in the shop's product row layout.
 */
public class RelatedProductAdapter extends ImageListAdapter<BuyDetBean.RelatedInfo> {

    public RelatedProductAdapter(Context context, ArrayList<BuyDetBean.RelatedInfo> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_productfavorite, null);
            // The thumbnail size is set once per inflated row, and recycled rows keep it.
            SexCatApplication.setViewSize(convertView.findViewById(R.id.adapter_lv_productfavorite_bitmap_iv), 180, 180);
        }
        // Each bind reads only the RelatedInfo at this position, so nothing in the row depends on
        // earlier binds except the thumbnail size.
        BuyDetBean.RelatedInfo product = items.get(position);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_productfavorite_name_tv)).setFullHalfText(product.name);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_productfavorite_description_tv))
                .setFullHalfText(product.sellingpoin);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_productfavorite_price_tv)).setFullHalfText(product.price);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_productfavorite_comment_tv))
                .setFullHalfText(product.commentnumber);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_productfavorite_share_tv))
                .setFullHalfText("收藏" + product.savenumber + "次");
        // Uses the same 收藏N次 wording as the product rows. The thumbnail comes from the 336-336
        // thumb path plus product.url, loaded with default options.
        loadImage((ImageView) convertView.findViewById(R.id.adapter_lv_productfavorite_bitmap_iv),
                "http://image.store.example/thumb/336-336/" + product.url);
        return convertView;
    }
}
