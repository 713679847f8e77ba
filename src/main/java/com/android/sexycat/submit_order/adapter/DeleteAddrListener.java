/*
 * Deletes an address by sending action 55 with the address id. It then removes the row locally at
 * once, without waiting for the reply, refreshes the list and lets the activity update its edit
 * controls.
 */
package com.android.sexycat.submit_order.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.sexycat.submit_order.bean.AddrItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteAddrListener implements View.OnClickListener {

	final AddressAdapter adapter;
	final AddrItem item;
	final int position;

	DeleteAddrListener(AddressAdapter adapter, AddrItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Bundle params = new Bundle();
		params.putString("addrid", item.id);
		adapter.presenter.handleAction(55, params);
		// Removal uses the position captured at bind time; notifyDataSetChanged rebinds the rows
		// so their listeners get the new positions.
		adapter.items.remove(position);
		adapter.notifyDataSetChanged();
		adapter.activity.updateEditVisibility();
	}

}
