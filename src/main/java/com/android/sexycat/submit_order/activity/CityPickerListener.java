/*
 * Opens a single-choice dialog listing the names in activity.cities, with the current city
 * preselected. Taps go to CitySelectListener and the confirm button goes to CityConfirmListener.
 */
package com.android.sexycat.submit_order.activity;

import android.app.AlertDialog;
import android.view.View;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CityPickerListener implements View.OnClickListener
{
	final AddrActivity activity;

	CityPickerListener(AddrActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		String[] items = new String[activity.cities.size()];
		for(int i=0; i<activity.cities.size(); i++)
		{
			items[i] = activity.cities.get(i).name;
		}
		// The province, city and district dialogs share pendingIndex, so it is reseeded with the
		// current city here. Confirming without tapping a row then changes nothing.
		activity.pendingIndex = activity.cityIndex;
		new AlertDialog.Builder(activity.context).setTitle(R.string.choice)
		.setSingleChoiceItems(items, activity.cityIndex, new CitySelectListener(this)).setNegativeButton(R.string.cancel, null)
		.setPositiveButton(R.string.confirm, new CityConfirmListener(this)).show();
	}

}
