/*
 * Opens AddrActivity in edit mode with the chosen address as an extra, using request code 116 so
 * the host activity's onActivityResult receives the outcome. The adapter's context must be an
 * Activity for the cast below to succeed.
 */
package com.android.sexycat.submit_order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.sexycat.submit_order.activity.AddrActivity;
import com.android.sexycat.submit_order.bean.AddrItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EditAddrListener implements View.OnClickListener {

	final AddressAdapter adapter;
	final AddrItem item;

	EditAddrListener(AddressAdapter adapter, AddrItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(adapter.context, AddrActivity.class);
		intent.putExtra("isedit", true);
		intent.putExtra("addr", item);
		((Activity)adapter.context).startActivityForResult(intent, 116);
	}

}
