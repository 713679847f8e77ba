/*
 * Lists the user's orders as expandable groups. onCreate requests action 12. onResult copies the
 * answer into goodsList, which the adapter reads directly, then expands every group. A child tap
 * goes to GoodsItemClickListener. A RESULT_OK return from the detail screen triggers a fresh
 * request.
 */
package com.android.sexycat.submit_order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.adapter.MyGoodsAdapter;
import com.android.sexycat.submit_order.bean.GoodsDetailBean;
import com.android.sexycat.submit_order.bean.MyGoodsBean;
import com.android.sexycat.submit_order.view.LoadingBar;

import java.util.ArrayList;

/**
 * The user's orders (request 12): one group per order with its items as children. A tapped item
 * opens the order's detail.
 */
public class MyGoodsActivity extends BaseActivity
{
	/**
	 * Shared with MyGoodsAdapter by reference, so it is only ever cleared and refilled, never
	 * replaced.
	 */
	ArrayList<GoodsDetailBean.GoodsInfo> goodsList = new ArrayList<GoodsDetailBean.GoodsInfo>();
	private ExpandableListView listView;
	private MyGoodsAdapter adapter;
	private LoadingBar loadingBar;

	@Override
	protected int getLayoutId()
	{
		return R.layout.my_goods_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView backView = findScaledView(R.id.back, 96, 96);
		backView.setOnClickListener(new MyGoodsBackListener(this));
		SexCatTextView titleView = (SexCatTextView)findViewById(R.id.txt_name);
		titleView.setFullHalfText("我的订单");
		
		listView = (ExpandableListView)findViewById(R.id.goods_list);
		// Shown in place of the list when the adapter has no groups.
		listView.setEmptyView(findViewById(R.id.empty));
		adapter = new MyGoodsAdapter(context, goodsList);
		listView.setAdapter(adapter);
		listView.setOnChildClickListener(new GoodsItemClickListener(this));
		
		loadingBar = (LoadingBar)findViewById(R.id.pb);
		loadingBar.setReloadListener(new MyGoodsRefreshListener(this));
		
		apiRequester = new ApiRequester(this);
		apiRequester.dispatch(12);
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
		case 12:
			// Cleared first so a reload replaces the old orders. A missing retdata or list leaves
			// the screen empty rather than failing.
			goodsList.clear();
			if(((MyGoodsBean)retObj).retdata!=null && ((MyGoodsBean)retObj).retdata.list!=null)
			{
				goodsList.addAll(((MyGoodsBean)retObj).retdata.list);
			}
			// Must come before expandGroup, which works on the adapter's current group count.
			adapter.notifyDataSetChanged();
			for(int i=0; i<goodsList.size(); i++)
			{
				listView.expandGroup(i);
			}
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			break;
		case -1:
		case -2:
			// -99 marks a network failure; every other error code shows the plain failure text.
			loadingBar.setStatus(((Bean)retObj).errorcode==-99?LoadingBar.Status.NETWORK_ERR:LoadingBar.Status.FAIL);
			break;
		default:
			break;
		}
	}

	/**
	 * 103 comes back from GoodsDetailActivity; RESULT_OK means the order was cancelled or completed there.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if(requestCode==103 && resultCode==RESULT_OK)
		{
			// Covers the list again until the new answer or a failure arrives.
			loadingBar.setStatus(LoadingBar.Status.LOADING);
			apiRequester.dispatch(12);
		}
	}

}
