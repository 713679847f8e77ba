/*
 * Leaves the purchased-goods page by finishing it and bringing up MainActivity with the "itemName"
 * extra set to "商城".
 */
package com.android.sexycat.submit_order.activity;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyGoodsBackListener implements View.OnClickListener
{
	final MyGoodsActivity activity;

	MyGoodsBackListener(MyGoodsActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		activity.finish();
		Intent intent = new Intent(activity, MainActivity.class);
		// CLEAR_TOP brings an existing MainActivity to the front and removes the activities above
		// it, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("itemName", "商城");
		activity.startActivity(intent);	
	}

}
