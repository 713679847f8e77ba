/*
 * Runs an Alipay payment off the UI thread. It signs the order number, subject, description and
 * total price, blocks in pay(), then posts the result string as message what=1 to the handler of
 * the pay activity.
 */
package com.android.sexycat.submit_order.activity;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;
import com.android.sexycat.submit_order.pay.PaySigner;

class AliPayThread extends Thread
{
	final PayClickListener clickListener;

	AliPayThread(PayClickListener clickListener)
	{
		this.clickListener = clickListener;
	}
	
	@Override 
	public void run()
	{

		AliPay alipay = new AliPay(clickListener.activity, clickListener.activity.handler);
		String info = PaySigner.sign(new String[]{clickListener.activity.orderInfo.ordernum, clickListener.activity.orderInfo.paysubject, clickListener.activity.orderInfo.desc, clickListener.activity.orderInfo.countprice});
		
		String result = alipay.pay(info);

		// PayResultHandler reacts only to what=1, so this value must stay in step with it.
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		clickListener.activity.handler.sendMessage(msg);
	}

}
