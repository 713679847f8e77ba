/*
 * Checks the order page state, then sends the submit request (API type 36) with the selected
 * address, a one-item order list and the payment type.
 */
package com.android.sexycat.submit_order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.sexycat.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SubmitClickListener implements View.OnClickListener
{
	final OrderSubmitActivity activity;

	SubmitClickListener(OrderSubmitActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Submission needs edit mode off and a non-empty selectedAddrId. Edit mode is reported
		// first, and a missing address only when edit mode is off.
		if(!activity.editMode&&!TextUtils.isEmpty(activity.selectedAddrId))
		{
			Bundle params = new Bundle();
			params.putInt("sum", 1);
			params.putString("addrid", activity.selectedAddrId);
			params.putSerializable("list", activity.buildOrderItems());
			// The payment type is 1 when the Alipay button is checked and 3 otherwise, the same
			// rule OrderSubmitActivity uses for the "type" it passes to OrderPayActivity.
			params.putInt("type", activity.payGroup.getCheckedRadioButtonId()==R.id.alipay?1:3);
			activity.apiRequester.handleAction(36, params);
		}
		else if(activity.editMode)
		{
			Toast.makeText(activity.context, R.string.finish_input_addr_edit, Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(activity.context, R.string.input_addr_info, Toast.LENGTH_SHORT).show();
		}
	}

}
