/*
 * Stores the tapped province row in pendingIndex. ProvinceConfirmListener applies it, and resets
 * city and district, only on confirm.
 */
package com.android.sexycat.submit_order.activity;

import android.content.DialogInterface;

class ProvinceSelectListener implements DialogInterface.OnClickListener
{
	final ProvincePickerListener provincePicker;

	ProvinceSelectListener(ProvincePickerListener provincePicker)
	{
		this.provincePicker = provincePicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		provincePicker.activity.pendingIndex = which;
	}

}
