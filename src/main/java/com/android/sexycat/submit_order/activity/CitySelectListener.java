/*
 * Records the tapped city row in pendingIndex without applying it. CityConfirmListener applies the
 * choice only on confirm.
 */
package com.android.sexycat.submit_order.activity;

import android.content.DialogInterface;

class CitySelectListener implements DialogInterface.OnClickListener
{
	final CityPickerListener cityPicker;

	CitySelectListener(CityPickerListener cityPicker)
	{
		this.cityPicker = cityPicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		cityPicker.activity.pendingIndex = which;
	}
}
