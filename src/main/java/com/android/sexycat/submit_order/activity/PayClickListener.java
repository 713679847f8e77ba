/*
 * Starts payment for the order of OrderPayActivity, using the channel given by its payType.
 */
package com.android.sexycat.submit_order.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

class PayClickListener implements View.OnClickListener
{
	final OrderPayActivity activity;

	PayClickListener(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		// start the pay page: 1 is Alipay, anything else UnionPay
		NBSEventTrace.onClickEvent(v);
		if(activity.payType == 1)
		{
			// Alipay runs on its own thread because pay() blocks. AliPayThread reports back
			// through the activity's handler.
			new AliPayThread(this).start();
		}
		else
		{
			// UnionPay is launched with the order's tn field and the literal "00".
			UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, activity.orderInfo.tn, "00");
		}
	}

}
