/*
 * Shows one order and lets the user act on it. onCreate requests the detail. onResult fills the
 * views and shows the cancel or receive button by status. After either action, onResult marks the
 * result OK and asks for the detail again so the screen shows the new state. The back button, the
 * two action buttons and the loading bar's reload button all share onClick and are told apart by
 * view id.
 */
package com.android.sexycat.submit_order.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.adapter.OrderDetailAdapter;
import com.android.sexycat.submit_order.bean.GoodsDetailBean;
import com.android.sexycat.submit_order.view.LoadingBar;

/**
 * One order ("id" = order number, request 13): its state, address and items with their express.
 * An unpaid order can be cancelled (14), a shipped one confirmed as received (38); either answers
 * RESULT_OK so the order list reloads.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Comes from the "id" extra and is sent as "ordernum" in every request from this screen.
	 */
	private String orderNum;
	private SexCatTextView statusView;
	private SexCatTextView accountView;
	private SexCatTextView addrView;
	private ListView goodsList;
	private Button cancelButton;
	private Button completeButton;
	private LoadingBar loadingBar;

	@Override
	protected int getLayoutId()
	{
		return R.layout.goods_detail_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		orderNum = getIntent().getStringExtra("id");
		
		ImageView backView = findScaledView(R.id.back, 96, 96);
		backView.setOnClickListener(this);
		SexCatTextView titleView = (SexCatTextView)findViewById(R.id.txt_name);
		titleView.setFullHalfText("订单详情");
		((SexCatTextView)findViewById(R.id.order_no)).setFullHalfText(getString(R.string.order_no, orderNum));
		statusView = (SexCatTextView)findViewById(R.id.status);
		accountView = (SexCatTextView)findViewById(R.id.account);
		addrView = (SexCatTextView)findViewById(R.id.addr);
		goodsList = (ListView)findViewById(R.id.goods_list);
		cancelButton = (Button)findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		completeButton = (Button)findViewById(R.id.complete);
		completeButton.setOnClickListener(this);
		loadingBar = (LoadingBar)findViewById(R.id.pb);
		// The reload button's id is none of those checked in onClick, so its tap falls through to
		// the last branch and requests the detail again.
		loadingBar.setReloadListener(this);
		
		apiRequester = new ApiRequester(this);
		requestDetail();
	}
	
	private void requestDetail()
	{
		Bundle params = new Bundle();
		params.putString("ordernum", orderNum);
		apiRequester.handleAction(13, params);
	}

	@Override
	public void onClick(View v)
	{
		if(v.getId()==R.id.back)
		{
			finish();
		}
		else if(v.getId()==R.id.cancel || v.getId()==R.id.complete)
		{
			Bundle params = new Bundle();
			params.putString("ordernum", orderNum);
			// No LOADING state is set here, so the overlay stays hidden; a failure of this action
			// is shown as a toast instead of in the bar.
			apiRequester.handleAction(v.getId()==R.id.cancel?14:38, params);
		}
		else
		{
			loadingBar.setStatus(LoadingBar.Status.LOADING);
			requestDetail();
		}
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
		case 13:
			// retdata must be present here; a null order would throw on the first field read.
			GoodsDetailBean.GoodsInfo order = ((GoodsDetailBean)retObj).retdata;
			statusView.setFullHalfText(order.statustext);
			accountView.setFullHalfText(getString(R.string.order_total, order.countprice));
			addrView.setFullHalfText(order.consignee + " " + order.mobilephone + "\n" + order.address);
			goodsList.setAdapter(new OrderDetailAdapter(context, order.list));
			// 0 unpaid, 2 shipped
			cancelButton.setVisibility(order.status==0?View.VISIBLE:View.GONE);
			completeButton.setVisibility(order.status==2?View.VISIBLE:View.GONE);
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			break;
		case 14:
		case 38:
			// Set before the reload, so the order list refreshes even if the user leaves before
			// the new detail arrives.
			setResult(RESULT_OK);
			requestDetail();
			break;
		case -1:
		case -2:
			// before the detail has shown, the failure is the detail's own
			if(loadingBar.status!=LoadingBar.Status.SUCCESS)
			{
				// errorcode -99 selects the network-error text; any other code selects the plain
				// failure text, and both offer reload.
				loadingBar.setStatus(((Bean)retObj).errorcode==-99?LoadingBar.Status.NETWORK_ERR:LoadingBar.Status.FAIL);
			}
			else if(!TextUtils.isEmpty(((Bean)retObj).msg))
			{
				Toast.makeText(context, ((Bean)retObj).msg, Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

}
