/*
 * Opens LinkWebActivity with the item's express url under the extra key url, after recording the
 * click with NBSEventTrace. The activity is started from the adapter's context with no extra
 * flags.
 */
package com.android.sexycat.submit_order.adapter;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.submit_order.activity.LinkWebActivity;
import com.android.sexycat.submit_order.bean.OrderDetailItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExpressLinkListener implements View.OnClickListener {

	final OrderDetailAdapter adapter;
	final OrderDetailItem item;

	ExpressLinkListener(OrderDetailAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(adapter.context, LinkWebActivity.class);
		intent.putExtra("url", item.expressurl);
		adapter.context.startActivity(intent);
	}
}
