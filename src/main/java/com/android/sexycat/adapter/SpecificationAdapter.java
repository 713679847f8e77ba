/*
 * Presents exactly one row built from a single BuyDetInfo: the price with a ¥ prefix, a 包邮 label
 * when freeshipping is "1", and a buy button. The adapter holds the GoodDetailsActivity itself
 * rather than a plain Context because the buy button calls that activity's submitOrder.
 */
package com.android.sexycat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.sexycat.R;
import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyDetBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * The in-app purchase row of a selltype 1 product: price, free shipping and the buy button,
 * which hands over to the product screen's submitOrder.
 */
public class SpecificationAdapter extends BaseAdapter {

    private GoodDetailsActivity activity;
    private BuyDetBean.BuyDetInfo info;

    public SpecificationAdapter(GoodDetailsActivity activity, BuyDetBean.BuyDetInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public int getCount() {
        // There is always one row whatever the info holds, and getItem returns the same info for
        // any position.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return info;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_lv_specification, null);
        }
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_specification_price_tv))
                .setFullHalfText("¥" + info.productprice);
        ((SexCatTextView) convertView.findViewById(R.id.adapter_lv_specification_freeshipping_tv))
                .setFullHalfText("1".equals(info.freeshipping) ? "包邮" : "");
        // Any freeshipping value other than "1" leaves the label empty, so a recycled row does not
        // keep 包邮. The listener holds no row data, since every click goes to the same submitOrder.
        convertView.findViewById(R.id.adapter_lv_specification_buy_tv).setOnClickListener(new BuyClickListener());
        return convertView;
    }

    class BuyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            // The activity handles the order itself; the adapter only forwards the click after
            // recording it with NBSEventTrace.
            activity.submitOrder();
        }
    }
}
