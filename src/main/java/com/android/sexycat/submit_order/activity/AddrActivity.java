/*
 * Edits one shipping address: free-text fields plus a province, city and district choice built
 * from a region table. loadRegions reads the table into regions and provinces before onCreate
 * picks the starting choice. getCities and getDistricts then filter regions by code prefix. The
 * index, list and Region fields are package-visible, so the picker listeners in this package can
 * read and replace them. The save button builds an AddrItem and sends it through ApiRequester, and
 * onResult closes the screen or shows the failure.
 */
package com.android.sexycat.submit_order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.bean.AddrItem;
import com.android.sexycat.submit_order.bean.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds an address, or edits the one passed as "addr" when "isedit" is set. The province, city and
 * district come from assets/region.txt; a saved address answers RESULT_OK.
 */
public class AddrActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * onCreate sets each index with Math.max(0, indexOf(...)), so a name missing from its list
	 * starts at 0 rather than -1.
	 */
	int provinceIndex;
	int cityIndex;
	int districtIndex;
	/** Row tapped in the open picker; its confirm button applies it. */
	int pendingIndex;
	
	/**
	 * Holds only the entries whose code ends in 0000. cities and districts are rebuilt from
	 * regions for the chosen parent.
	 */
	List<Region> provinces = new ArrayList<Region>();
	List<Region> cities;
	List<Region> districts;
	Region province;
	Region city;
	Region district;
	
	SexCatTextView provinceView;
	SexCatTextView cityView;
	SexCatTextView districtView;
	
	private EditText consigneeEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText emailEdit;
	
	/**
	 * Every usable line of region.txt in file order, provinces included. getCities and
	 * getDistricts scan all of it on each call.
	 */
	private List<Region> regions = new ArrayList<Region>();
	/**
	 * Non-null only in edit mode. It decides the title, the prefilled fields, the starting
	 * regions, the id sent on save, and whether action 37 or 53 is used.
	 */
	private AddrItem editItem;

	@Override
	protected int getLayoutId()
	{
		return R.layout.addr_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(getIntent().getBooleanExtra("isedit", false))
		{
			// A missing "addr" extra leaves editItem null even with isedit set, so the screen then
			// behaves as a new address.
			editItem = (AddrItem)getIntent().getSerializableExtra("addr");
		}
		// Must run before the lookups below, which read provinces and regions.
		loadRegions();
		
		ImageView backView = findScaledView(R.id.back, 96, 96);
		backView.setOnClickListener(new AddrBackListener(this));
		SexCatTextView titleView = (SexCatTextView)findViewById(R.id.txt_name);
		titleView.setFullHalfText(editItem==null?"新增收货地址":"修改收货地址");
		
		consigneeEdit = (EditText)findViewById(R.id.consignee);
		phoneEdit = (EditText)findViewById(R.id.mobilephone);
		addressEdit = (EditText)findViewById(R.id.address);
		emailEdit = (EditText)findViewById(R.id.email);
		provinceView = (SexCatTextView)findViewById(R.id.province);
		provinceView.setOnClickListener(new ProvincePickerListener(this));
		cityView = (SexCatTextView)findViewById(R.id.city);
		cityView.setOnClickListener(new CityPickerListener(this));
		districtView = (SexCatTextView)findViewById(R.id.district);
		districtView.setOnClickListener(new DistrictPickerListener(this));
		Button saveButton = (Button)findViewById(R.id.save);
		saveButton.setOnClickListener(this);
		
		if(editItem!=null)
		{
			consigneeEdit.setText(editItem.consignee);
			phoneEdit.setText(editItem.mobilephone);
			addressEdit.setText(editItem.address);
			emailEdit.setText(editItem.email);
		}
		// An edited address starts on its own province, city and district, a new one on the first of each.
		provinceIndex = Math.max(0, indexOf(provinces, editItem==null?null:editItem.province));
		// Needs at least one province, and at least one city and district under each chosen
		// parent; an empty list makes get(0) throw IndexOutOfBoundsException.
		province = provinces.get(provinceIndex);
		// For province code 440000, getCities keeps codes that start with 44 and end in 00 but not
		// 0000, such as 440100.
		cities = getCities(province.code);
		cityIndex = Math.max(0, indexOf(cities, editItem==null?null:editItem.city));
		city = cities.get(cityIndex);
		// For city code 440100, getDistricts keeps codes that start with 4401 and do not end in
		// 00, such as 440106.
		districts = getDistricts(city.code);
		districtIndex = Math.max(0, indexOf(districts, editItem==null?null:editItem.area));
		district = districts.get(districtIndex);
		provinceView.setFullHalfText(province.name);
		cityView.setFullHalfText(city.name);
		districtView.setFullHalfText(district.name);
		
		apiRequester = new ApiRequester(this);
	}
	
	/**
	 * Reads the "code<TAB>name" lines of assets/region.txt; the provinces are kept apart.
	 */
	private void loadRegions()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("region.txt"), "UTF-8"));
			String line;
			while((line = reader.readLine())!=null)
			{
				String[] parts = line.split("\t");
				// Lines without a tab, blank ones included, are skipped. Any text after a second
				// tab is ignored.
				if(parts.length<2)
				{
					continue;
				}
				Region region = new Region();
				region.code = parts[0];
				region.name = parts[1];
				regions.add(region);
				// Provinces also stay in regions. The child filters exclude them by their suffix.
				if(region.code.endsWith("0000"))
				{
					provinces.add(region);
				}
			}
			reader.close();
		}
		catch(IOException e)
		{
			// A missing or unreadable asset ends onCreate with an unchecked exception, since no
			// region choice can be made without it.
			throw new IllegalStateException("assets/region.txt", e);
		}
	}
	
	/**
	 * Linear search by name. It returns -1 when the name is absent or null, because equals(null)
	 * is false.
	 */
	private static int indexOf(List<Region> list, String name)
	{
		for(int i=0; i<list.size(); i++)
		{
			if(list.get(i).name.equals(name))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Uses only the first two characters of provinceCode, so a code shorter than two characters
	 * makes substring throw.
	 */
	List<Region> getCities(String provinceCode)
	{
		List<Region> list = new ArrayList<Region>();
		for(Region region : regions)
		{
			if(region.code.startsWith(provinceCode.substring(0, 2)) && region.code.endsWith("00") && !region.code.endsWith("0000"))
			{
				list.add(region);
			}
		}
		return list;
	}
	
	/**
	 * Uses only the first four characters of cityCode. Neither the city nor its province can
	 * match, since both end in 00.
	 */
	List<Region> getDistricts(String cityCode)
	{
		List<Region> list = new ArrayList<Region>();
		for(Region region : regions)
		{
			if(region.code.startsWith(cityCode.substring(0, 4)) && !region.code.endsWith("00"))
			{
				list.add(region);
			}
		}
		return list;
	}
	
	/**
	 * Save: consignee, phone and street address are required.
	 */
	@Override
	public void onClick(View v)
	{
		// The item is built fresh on each tap. Only id comes from editItem, so a new address is
		// sent with a null id.
		AddrItem item = new AddrItem();
		item.id = editItem==null?null:editItem.id;
		item.consignee = consigneeEdit.getText().toString().trim();
		item.mobilephone = phoneEdit.getText().toString().trim();
		item.address = addressEdit.getText().toString().trim();
		item.email = emailEdit.getText().toString().trim();
		// The region names come from the province, city and district fields, not from the text
		// views.
		item.province = province.name;
		item.city = city.name;
		item.area = district.name;
		// Email may be empty. Input made only of spaces counts as empty because of the trims
		// above.
		if(TextUtils.isEmpty(item.consignee)||TextUtils.isEmpty(item.mobilephone)||TextUtils.isEmpty(item.address))
		{
			Toast.makeText(context, R.string.addr_incomplete, Toast.LENGTH_SHORT).show();
			return;
		}
		Bundle params = new Bundle();
		params.putSerializable("addr", item);
		// 37 adds, 53 modifies the address with item.id
		apiRequester.handleAction(editItem==null?37:53, params);
	}

	@Override
	public <T> void onCallback(int code, T data)
	{
	}

	@Override
	public <T> void onResult(int apiType, T retObj)
	{
		switch(apiType)
		{
		// Both save actions close the screen with RESULT_OK, so the caller learns that something
		// was saved.
		case 37:
		case 53:
			setResult(RESULT_OK);
			finish();
			break;
		case -1:
		case -2:
			// -1 and -2 are expected to carry a Bean; any other type here throws
			// ClassCastException. An empty msg falls back to the stock failure text.
			String msg = ((Bean)retObj).msg;
			Toast.makeText(context, TextUtils.isEmpty(msg)?getString(R.string.addr_save_fail):msg, Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

}
