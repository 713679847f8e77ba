/*
 * Applies the district picked in the dialog on confirm, updating the index, the district object
 * and its label.
 */
package com.android.sexycat.submit_order.activity;

import android.content.DialogInterface;

class DistrictConfirmListener implements DialogInterface.OnClickListener
{
	final DistrictPickerListener districtPicker;

	DistrictConfirmListener(DistrictPickerListener districtPicker)
	{
		this.districtPicker = districtPicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Skipped when pendingIndex equals the current district, for example when the user
		// confirms without tapping a row after DistrictPickerListener reseeded it.
		if(districtPicker.activity.districtIndex!=districtPicker.activity.pendingIndex)
		{
			districtPicker.activity.districtIndex = districtPicker.activity.pendingIndex;
			districtPicker.activity.district = districtPicker.activity.districts.get(districtPicker.activity.districtIndex);
			districtPicker.activity.districtView.setFullHalfText(districtPicker.activity.district.name);
		}
	}

}
