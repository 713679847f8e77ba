/*
 * Applies the city picked in the dialog when the user confirms. It then resets the district to the
 * first entry of the new city.
 */
package com.android.sexycat.submit_order.activity;

import android.content.DialogInterface;

class CityConfirmListener implements DialogInterface.OnClickListener
{
	final CityPickerListener cityPicker;

	CityConfirmListener(CityPickerListener cityPicker)
	{
		this.cityPicker = cityPicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// pendingIndex holds the row tapped last. If it equals the current city, nothing is
		// reloaded, so confirming the same city keeps the chosen district.
		if(cityPicker.activity.cityIndex!=cityPicker.activity.pendingIndex)
		{
			cityPicker.activity.cityIndex = cityPicker.activity.pendingIndex;
			cityPicker.activity.city = cityPicker.activity.cities.get(cityPicker.activity.cityIndex);
			cityPicker.activity.cityView.setFullHalfText(cityPicker.activity.city.name);
			cityPicker.activity.districtIndex = 0;
			
			// getDistricts must return a non-empty list, because index 0 is read straight away.
			cityPicker.activity.districts = cityPicker.activity.getDistricts(cityPicker.activity.city.code);
			cityPicker.activity.district = cityPicker.activity.districts.get(cityPicker.activity.districtIndex);
			cityPicker.activity.districtView.setFullHalfText(cityPicker.activity.district.name);
		}
	}

}
