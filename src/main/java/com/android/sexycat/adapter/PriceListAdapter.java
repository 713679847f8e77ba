/*
 * Lists the web malls offering a product, one row each with mall name and price, and marks the row
 * whose ismin flag is "1" with the lowest-price label. Each bind gives the row a fresh click
 * listener that holds that row's ShopWebInfo, which is then passed as an extra to ShopWebActivity.
 */
package com.android.sexycat.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.sexycat.R;
import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.activity.ShopWebActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyDetBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

/**
 * The web malls of a selltype 2 product with their prices; a row opens its mall page.
 */
public class PriceListAdapter extends ImageListAdapter<BuyDetBean.ShopWebInfo> {

    public PriceListAdapter(GoodDetailsActivity activity, ArrayList<BuyDetBean.ShopWebInfo> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_lv_pricelist, null);
        }
        BuyDetBean.ShopWebInfo info = items.get(position);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_pricelist_name_tv)).setFullHalfText(info.webmallname);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_pricelist_price_tv)).setFullHalfText(info.price);
        // Any ismin value other than the string "1", null included, hides the label. Both states
        // are set because rows are recycled.
        convertView.findViewById(R.id.adapter_lv_pricelist_min_tv)
                .setVisibility("1".equals(info.ismin) ? View.VISIBLE : View.GONE);
        // A new listener on every bind keeps a recycled row from opening the mall it showed
        // before.
        convertView.setOnClickListener(new MallClickListener(info));
        return convertView;
    }

    class MallClickListener implements View.OnClickListener {
        private BuyDetBean.ShopWebInfo info;

        MallClickListener(BuyDetBean.ShopWebInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // Records the click with NBSEventTrace before starting the mall screen.
            NBSEventTrace.onClickEvent(v);
            Intent intent = new Intent(context, ShopWebActivity.class);
            // The whole info object travels under the "ShopWebInfo" key, so that key must match
            // what the receiving screen reads.
            intent.putExtra("ShopWebInfo", info);
            context.startActivity(intent);
        }
    }
}
