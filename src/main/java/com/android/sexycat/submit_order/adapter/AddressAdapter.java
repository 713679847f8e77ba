/*
 * List adapter that shows each saved address as a radio button with optional modify and delete
 * buttons. The context must be an OrderSubmitActivity that also implements OrderSubmitView, since
 * the constructor casts it to both. Rows hand their clicks to EditAddrListener and
 * DeleteAddrListener, which reach back into this adapter's items, presenter and activity.
 */
package com.android.sexycat.submit_order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.sexycat.R;
import com.android.sexycat.adapter.ImageListAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.activity.OrderSubmitActivity;
import com.android.sexycat.submit_order.bean.AddrItem;
import com.android.sexycat.submit_order.callback.OrderSubmitView;
import com.android.sexycat.util.DeviceInfo;

import java.util.ArrayList;

public class AddressAdapter extends ImageListAdapter<AddrItem>
implements DataCallback {

	/**
	 * In edit mode, rows show modify and delete and drop the check drawable. setEditable does not
	 * refresh the list, so the caller must notify it before the change appears.
	 */
	private boolean editable = false;
	OrderSubmitView activity;
	protected ApiRequester presenter;
	
	public AddressAdapter(Context context, ArrayList<AddrItem> items) {
		super(context, items);
		activity = (OrderSubmitView) context;
		// The requester is built on the activity rather than on this adapter.
		presenter = new ApiRequester((OrderSubmitActivity) context);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.addr_item, parent, false);
			holder = new ViewHolder();
			holder.radio = (RadioButton) convertView.findViewById(R.id.addr);
			holder.modifyButton = (SexCatTextView) convertView.findViewById(R.id.modify);
			holder.deleteButton = (SexCatTextView) convertView.findViewById(R.id.del);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: consignee A, phone 123, province P, city C, area D and address Rd 1 give the
		// three lines A, 123 and PCDRd 1, with no spaces between the address parts.
		final AddrItem item = items.get(position);
		StringBuilder b = new StringBuilder();
		b.append(item.consignee).append('\n')
		 .append(item.mobilephone).append('\n')
		 .append(item.province).append(item.city).append(item.area)
		 .append(item.address);
		holder.radio.setText(b.toString());
		holder.radio.setChecked(item.isChecked);
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			holder.radio.setPadding(DeviceInfo.dpToPx(18.0F) ,DeviceInfo.dpToPx(10.0F) ,DeviceInfo.dpToPx(5.0F), DeviceInfo.dpToPx(10.0F));
		}
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
			// setCompoundDrawables draws nothing unless bounds are set, so the drawable gets a
			// fixed 25 by 25 pixel box here; newer versions use its intrinsic size on the start
			// side.
			Drawable d = editable ? null : context.getResources().getDrawable(R.drawable.order_cb_selector);
			if(null != d){
				d.setBounds(0, 0, 25, 25);
			}
			holder.radio.setCompoundDrawables(d, null, null, null);
		}else{
			Drawable d = editable ? null : context.getResources().getDrawable(R.drawable.order_cb_selector);
			holder.radio.setCompoundDrawablesRelativeWithIntrinsicBounds(d ,null , null, null);
		}
		holder.modifyButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		// Listeners are replaced on every bind, because a recycled row would otherwise act on the
		// item it showed before.
		holder.modifyButton.setOnClickListener(new EditAddrListener(this, item));
		holder.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
		holder.deleteButton.setOnClickListener(new DeleteAddrListener(this, item, position));
		return convertView;
	}

	@Override
	public <T> void onResult(int action, T result) {

	}

	private static class ViewHolder{
		RadioButton radio;
		SexCatTextView modifyButton;
		SexCatTextView deleteButton;
	}
}
