/*
 * Stores the tapped district row in pendingIndex. DistrictConfirmListener applies it only when
 * confirm is pressed.
 */
package com.android.sexycat.submit_order.activity;

import android.content.DialogInterface;

class DistrictSelectListener implements DialogInterface.OnClickListener
{
	final DistrictPickerListener districtPicker;

	DistrictSelectListener(DistrictPickerListener districtPicker)
	{
		this.districtPicker = districtPicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		districtPicker.activity.pendingIndex = which;
	}

}
