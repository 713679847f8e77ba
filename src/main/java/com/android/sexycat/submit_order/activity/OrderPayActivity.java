/*
 * Shows the order's number, subject, total and chosen pay way, and starts payment through
 * PayClickListener on the pay button. The handler field holds a PayResultHandler bound to this
 * activity, created before any view exists so it is ready for the first tap. UnionPay's outcome
 * arrives in onActivityResult, which alone decides whether to leave for the order list.
 */
package com.android.sexycat.submit_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.submit_order.bean.OrderInfo;

/**
 * Pays the order passed as "info" with the way chosen on the order page ("type": 1 Alipay,
 * 3 UnionPay). Only a paid order leaves for MyGoodsActivity; otherwise the page stays.
 */
public class OrderPayActivity extends BaseActivity
{
	int payType;
	OrderInfo orderInfo;
	Handler handler;

	@Override
	protected int getLayoutId()
	{
		return R.layout.order_pay_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The order must be present; the views below read its fields at once.
		orderInfo = (OrderInfo)getIntent().getSerializableExtra("info");
		// A missing extra defaults to 1. Any value other than 1 is labelled UnionPay on the
		// screen.
		payType = getIntent().getIntExtra("type", 1);
		handler = new PayResultHandler(this);
		
		ImageView backView = findScaledView(R.id.back, 96, 96);
		backView.setOnClickListener(new OrderPayBackListener(this));
		SexCatTextView titleView = (SexCatTextView)findViewById(R.id.txt_name);
		titleView.setFullHalfText("订单支付");
		((SexCatTextView)findViewById(R.id.order_no)).setFullHalfText(getString(R.string.order_no, orderInfo.ordernum));
		((SexCatTextView)findViewById(R.id.name)).setFullHalfText(orderInfo.paysubject);
		((SexCatTextView)findViewById(R.id.account)).setFullHalfText(getString(R.string.order_total, orderInfo.countprice));
		((SexCatTextView)findViewById(R.id.pay_type)).setFullHalfText(payType==1?"支付宝":"银联");
		Button payButton = (Button)findViewById(R.id.pay);
		payButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	public <T> void onCallback(int code, T data)
	{
	}

	/**
	 * UnionPay answers here with "pay_result": success, fail or cancel.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A result without data is ignored and the page stays as it is.
		if(data==null)
		{
			return;
		}
		// requestCode and resultCode are not checked; only this text decides the outcome.
		String result = data.getStringExtra("pay_result");
		if("success".equalsIgnoreCase(result))
		{
			// On success the order list opens and this page closes, so back never returns to a
			// paid order.
			startActivity(new Intent(context, MyGoodsActivity.class));
			finish();
			Toast.makeText(context, R.string.pay_success, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Anything other than success or fail, a missing pay_result included, is reported as
			// cancelled.
			Toast.makeText(context, "fail".equalsIgnoreCase(result)?R.string.pay_fail:R.string.pay_cancel, Toast.LENGTH_SHORT).show();
		}
	}

}
