/*
 * Makes the tapped address row the selected delivery address for the order.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.sexycat.submit_order.bean.AddrItem;

class AddrItemClickListener implements AdapterView.OnItemClickListener
{
	final OrderSubmitActivity activity;

	AddrItemClickListener(OrderSubmitActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// Walks every item so that only the tapped row stays checked. For example, tapping
		// position 2 of 4 checks item 2, clears items 0, 1 and 3, and sets selectedAddrId to the
		// id of item 2.
		for(int i=0; i<activity.addrItems.size(); i++)
		{
			AddrItem info = activity.addrItems.get(i);
			if(i==position)
			{
				info.isChecked = true;
				activity.selectedAddrId = info.id;
			}
			else
			{
				info.isChecked = false;
			}
		}
		// Redraws the list so the check marks follow the new flags.
		activity.addrAdapter.notifyDataSetChanged();
	}

}
