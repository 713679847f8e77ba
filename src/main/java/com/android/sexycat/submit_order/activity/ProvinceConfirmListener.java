/*
 * Applies a confirmed province choice and resets the levels below it. City and district both go
 * back to index 0 of the lists loaded for the new province and city.
 */
package com.android.sexycat.submit_order.activity;

import android.content.DialogInterface;

class ProvinceConfirmListener implements DialogInterface.OnClickListener
{
	final ProvincePickerListener provincePicker;

	ProvinceConfirmListener(ProvincePickerListener provincePicker)
	{
		this.provincePicker = provincePicker;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Nothing changes when the confirmed row is the current province, so city and district
		// choices survive a confirm with no new pick.
		if(provincePicker.activity.provinceIndex!=provincePicker.activity.pendingIndex)
		{
			provincePicker.activity.provinceIndex = provincePicker.activity.pendingIndex;
			provincePicker.activity.province = provincePicker.activity.provinces.get(provincePicker.activity.provinceIndex);
			provincePicker.activity.provinceView.setFullHalfText(provincePicker.activity.province.name);
			provincePicker.activity.cityIndex = 0;
			
			// getCities and getDistricts must return non-empty lists, because index 0 is read
			// straight away. For example, switching from province 0 to 3 loads the cities of
			// province 3, picks the first, then loads and picks the first district of that city.
			provincePicker.activity.cities = provincePicker.activity.getCities(provincePicker.activity.province.code);
			provincePicker.activity.city = provincePicker.activity.cities.get(provincePicker.activity.cityIndex);
			provincePicker.activity.cityView.setFullHalfText(provincePicker.activity.city.name);
			provincePicker.activity.districtIndex = 0;
			
			provincePicker.activity.districts = provincePicker.activity.getDistricts(provincePicker.activity.city.code);
			provincePicker.activity.district = provincePicker.activity.districts.get(provincePicker.activity.districtIndex);
			provincePicker.activity.districtView.setFullHalfText(provincePicker.activity.district.name);
		}
	}

}
