/*
 * Opens a single-choice dialog listing the names in activity.districts, with the current district
 * preselected. Taps go to DistrictSelectListener and the confirm button goes to
 * DistrictConfirmListener.
 */
package com.android.sexycat.submit_order.activity;

import android.app.AlertDialog;
import android.view.View;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DistrictPickerListener implements View.OnClickListener
{
	final AddrActivity activity;

	DistrictPickerListener(AddrActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		String[] items = new String[activity.districts.size()];
		for(int i=0; i<activity.districts.size(); i++)
		{
			items[i] = activity.districts.get(i).name;
		}
		// pendingIndex is shared with the province and city dialogs, so it starts at the current
		// district. A confirm with no tap then leaves the district unchanged.
		activity.pendingIndex = activity.districtIndex;
		new AlertDialog.Builder(activity.context).setTitle(R.string.choice)
		.setSingleChoiceItems(items, activity.districtIndex, new DistrictSelectListener(this))
		.setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.confirm, new DistrictConfirmListener(this))
		.show();
	}

}
