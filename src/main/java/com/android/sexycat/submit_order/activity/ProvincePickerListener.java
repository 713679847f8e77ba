/*
 * Opens a single-choice dialog listing the names in activity.provinces, with the current province
 * preselected. Taps go to ProvinceSelectListener and the confirm button goes to
 * ProvinceConfirmListener.
 */
package com.android.sexycat.submit_order.activity;

import android.app.AlertDialog;
import android.view.View;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ProvincePickerListener implements View.OnClickListener
{
	final AddrActivity activity;

	ProvincePickerListener(AddrActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		String[] items = new String[activity.provinces.size()];
		for(int i=0; i<activity.provinces.size(); i++)
		{
			items[i] = activity.provinces.get(i).name;
		}
		
		// pendingIndex is shared with the city and district dialogs, so it starts at the current
		// province. Confirming without a tap then changes nothing.
		activity.pendingIndex = activity.provinceIndex;
		new AlertDialog.Builder(activity.context).setTitle(R.string.choice)
		.setSingleChoiceItems(items, activity.provinceIndex, new ProvinceSelectListener(this))
		.setNegativeButton(R.string.cancel, null)
		.setPositiveButton(R.string.confirm, new ProvinceConfirmListener(this))
		.show();
	}

}
