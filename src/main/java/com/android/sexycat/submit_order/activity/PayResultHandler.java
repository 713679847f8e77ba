/*
 * Handles payment results that AliPayThread posts to the main thread as message 1. It parses the
 * result string with PayResult, and on success opens MyGoodsActivity and closes the pay page.
 */
package com.android.sexycat.submit_order.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.sexycat.submit_order.pay.PayResult;

class PayResultHandler extends Handler
{
	final OrderPayActivity activity;

	PayResultHandler(OrderPayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		// The result is parsed before msg.what is checked, so msg.obj is read as a String for
		// every message.
		PayResult result = new PayResult((String)msg.obj);
		switch (msg.what)
		{
		case 1: 
			if(result!=null)
			{
				if(result.isSuccess())
				{
					Intent intent = new Intent(activity.context, MyGoodsActivity.class);  
					activity.startActivity(intent);
					activity.finish();
				}
				// The result message is shown both on success and on failure.
				Toast.makeText(activity.context, result.getMessage(), Toast.LENGTH_SHORT).show();		
			}
			break;
			
		default:
			break;
		}
	}

}
