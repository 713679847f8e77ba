/*
 * Builds a partner introduction screen that scales a fixed set of images and rows, wires click
 * listeners, and shows a product list fed by request 108. The activity owns the products list and
 * hands it to ProductsAdapter at creation. When onResult receives type 108, it appends the
 * returned BuyIndexBean items to that list and then tells the adapter the data changed.
 * buildTopicInfo assembles a topic object from constant values.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.ProductsAdapter;
import com.android.sexycat.attribute.ListViewInScrollView;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyIndexBean;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.request.ApiRequester;

import java.util.ArrayList;

public class PartnerActivity extends BaseActivity
{
	ImageView backButton, hospitalImage, headerImage, introPicOne, introPicTwo;
	SexCatTextView introText, relatedTitle;
	ListViewInScrollView productList;
	RelativeLayout introPicRow, footRow;
	ArrayList<ProductInfo> products;
	ProductsAdapter productAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    
	    backButton = findScaledView(R.id.activity_hpv_partner_back_iv, 96, 96);
		backButton.setOnClickListener(new PartnerBackClickListener(this));
	    
	    hospitalImage = findScaledView(R.id.activity_hpv_partner_hospitalintroduction_iv, 720, 627);
	    headerImage = findScaledView(R.id.activity_hpv_partner_headlogo_iv, 720, 454);
	    introPicOne = findScaledView(R.id.activity_hpv_partner_introduction_picone_iv, 250, 200);
	    introPicTwo = findScaledView(R.id.activity_hpv_partner_introduction_pictwo_iv, 250, 200);
	    introPicRow = findScaledView(R.id.activity_hpv_partner_introduction_pic_rl, 600, -10);
	    relatedTitle = findScaledView(R.id.activity_hpv_partner_relatedactivities_tv, -10, 70);
	    introText = findScaledView(R.id.activity_hpv_partner_introduction_tv, 660, -10);
	    footRow = findScaledView(R.id.activity_hpv_partner_foot_rl, -10, 100);
	    footRow.setOnClickListener(new PartnerTopicClickListener(this));
	    
	    productList = (ListViewInScrollView)findViewById(R.id.activity_hpv_partner_productlist_lv);
	    productList.setOnItemClickListener(new PartnerItemClickListener(this));
		// The list must exist before the adapter is built and before the request goes out, because
		// onResult appends to this same list object.
		products = new ArrayList<ProductInfo>();
		productAdapter = new ProductsAdapter(this, products);
		productList.setAdapter(productAdapter);
		
		apiRequester = new ApiRequester(this);
		// onResult handles type 108, the code sent here; onCallback ignores every code.
		apiRequester.dispatch(108);
	}

	/**
	 * Only appends and does not refresh the view, so callers follow it with notifyDataSetChanged,
	 * as onResult does.
	 */
	public void addProducts(ArrayList<ProductInfo> list)
  	{ 
		products.addAll(list);
  	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_partner;
	}

	public TalkIndexBean.TalkTopicInfo buildTopicInfo()
	{
		// TalkTopicInfo is an inner class of TalkIndexBean, so a throwaway outer instance is
		// created to construct it; every field is a fixed literal.
		TalkIndexBean.TalkTopicInfo topic = new TalkIndexBean().new TalkTopicInfo();
		topic.detail = "HPV疫苗是全球女性预防子宫颈癌的重要手段" ;
		topic.id = "22";
		topic.title = "宫颈癌预防";
		topic.topicnumber = "84";
		topic.imgurl = "201507/2/559cbe358da64.jpg";
		return topic;
	}
	
	@Override
	public <T> void onCallback(int requestCode, T data)
	{
	}
	
	@Override
	public <T> void onResult(int type, T data) 
	{
		switch(type)
		{
		case 108:
			addProducts(((BuyIndexBean)data).retdata.list);
			productAdapter.notifyDataSetChanged();
			break;
		default:
		    break;
		}
	}
	
}
