/*
 * Click handler that copies an order item's express number to the clipboard under the label
 * express_no and confirms with a short toast.
 */
package com.android.sexycat.submit_order.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.submit_order.bean.OrderDetailItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CopyExpressListener implements View.OnClickListener {

	final OrderDetailAdapter adapter;
	final OrderDetailItem item;

	CopyExpressListener(OrderDetailAdapter adapter, OrderDetailItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// The click is recorded before the copy; the clipboard service and toast both use the
		// adapter's context.
		NBSEventTrace.onClickEvent(v);
		ClipboardManager c = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
		c.setPrimaryClip(ClipData.newPlainText("express_no", item.expressno));
		Toast.makeText(adapter.context, R.string.copy_tips, Toast.LENGTH_SHORT).show();
	}
}
