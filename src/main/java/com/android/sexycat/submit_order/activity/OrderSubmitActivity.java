/*
 * Shows the confirmation page for one product passed in by intent extras, loads the user's saved
 * addresses, and submits the order. onCreate reads the extras, wires the listeners in initViews
 * and dispatches API type 35, and the replies come back through onResult. Package listeners read
 * and change this activity through package-private fields: addrItems, selectedAddrId, editMode,
 * addrAdapter and payGroup. A successful submit (type 36) passes the returned order to
 * OrderPayActivity and closes this page.
 */
package com.android.sexycat.submit_order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.activity.BaseActivity;
import com.android.sexycat.attribute.ListViewInScrollView;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.adapter.AddressAdapter;
import com.android.sexycat.submit_order.callback.OrderSubmitView;
import com.android.sexycat.submit_order.bean.AddrBean;
import com.android.sexycat.submit_order.bean.AddrItem;
import com.android.sexycat.submit_order.bean.AddrItemList;
import com.android.sexycat.submit_order.bean.OrderInfo;
import com.android.sexycat.submit_order.bean.OrderInfoBean;
import com.android.sexycat.submit_order.bean.OrderItem;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class OrderSubmitActivity extends BaseActivity implements OrderSubmitView
{
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions imageOptions;
	
	private Button addButton;
	SexCatTextView editView;
	private ImageView thumbView;
	private SexCatTextView nameView;
	private SexCatTextView specView;
	private SexCatTextView countView;
	private SexCatTextView accountView;
	private LoadingBar loadingBar;
	private Button submitButton;
	private ListViewInScrollView addrList;
	AddressAdapter addrAdapter;
	private ScrollView scrollView;
	
	RadioGroup payGroup;
	
	/**
	 * Id of the checked address. SubmitClickListener refuses to submit while it is null or empty.
	 * onResult and AddrItemClickListener set it, and case 55 clears it.
	 */
	String selectedAddrId;
	
	/**
	 * Backing list for addrAdapter. It is refilled in place with clear/addAll, so the adapter
	 * keeps pointing at the same list.
	 */
	ArrayList<AddrItem> addrItems = new ArrayList<AddrItem>();
	boolean editMode = false;
	
	private String productId;
	private String productName;
	private String option;
	private String imageUrl;
	private float price;

	/**
	 * Must run after the extras are read, because it shows productName, option and price.
	 * addrAdapter is not created here but only when the first non-empty address list arrives.
	 */
	private void initViews()
	{
		ImageView backView = findScaledView(R.id.back, 96, 96);
		backView.setOnClickListener(new OrderSubmitBackListener(this));
		
		SexCatTextView titleView = (SexCatTextView)findViewById(R.id.txt_name);
		titleView.setFullHalfText("提交订单");
		
		editView = (SexCatTextView)findViewById(R.id.edit);
		editView.setOnClickListener(new EditToggleListener(this));
		
		scrollView = (ScrollView)findViewById(R.id.scrollview);
		
		addrList = (ListViewInScrollView)findViewById(R.id.addr_list);
		addrList.setOnItemClickListener(new AddrItemClickListener(this));
		
		thumbView = (ImageView)findViewById(R.id.thumb);
		
		nameView = (SexCatTextView)findViewById(R.id.name);
		nameView.setFullHalfText(productName);
		
		specView = (SexCatTextView)findViewById(R.id.spec);
		if(!TextUtils.isEmpty(option))
		{
			// When option is null or empty, the spec view keeps its layout text.
			specView.setFullHalfText(getString(R.string.spec_tips, option));
		}
		countView = (SexCatTextView)findViewById(R.id.count);
		// Quantity is fixed at 1, the same as num in buildOrderItems and "sum" in
		// SubmitClickListener.
		countView.setFullHalfText(getString(R.string.num_tips, 1));
		accountView = (SexCatTextView)findViewById(R.id.account);
		String text = getString(R.string.price_total, price);
		SpannableString style = new SpannableString(text);
		// highlight the amount that follows the five-character label
		style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_255)), 5, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    accountView.setText(style);
	    
	    addButton = (Button)findViewById(R.id.add);
	    addButton.setOnClickListener(new AddrAddListener(this));
	    
	    payGroup = (RadioGroup)findViewById(R.id.pay_group);
	    
	    submitButton = (Button)findViewById(R.id.submit);
	    submitButton.setOnClickListener(new SubmitClickListener(this));
	    
	    loadingBar = (LoadingBar)findViewById(R.id.pb);
	    loadingBar.setReloadListener(new ReloadListener(this));
	}
	
	/**
	 * Hides the edit toggle once no address is left and takes the adapter out of edit mode. The
	 * else branch calls addrAdapter, so it relies on the adapter having been created.
	 */
	@Override
	public void updateEditVisibility()
	{
		if(addrItems.size()>0)
		{
			editView.setVisibility(View.VISIBLE);
		}
		else
		{
			editView.setVisibility(View.GONE);
			addrAdapter.setEditable(false);
		}
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.order_submit_view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		productId = getIntent().getStringExtra("id");
		productName = getIntent().getStringExtra("name");
		option = getIntent().getStringExtra("option");
		imageUrl = getIntent().getStringExtra("img");
		price = getIntent().getFloatExtra("price", 0);
		
		initViews();
		
		// onResult passes these options to displayImage, so they must be built before the first
		// result can arrive.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.all_def_bg)
				.showImageForEmptyUri(R.drawable.all_def_bg)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		
		apiRequester = new ApiRequester(this);
		
		// Requests the address list. The page stays hidden behind loadingBar until onResult sets
		// SUCCESS.
		apiRequester.dispatch(35);
	}
	
	/**
	 * Builds a one-item order list (this product, its option, quantity 1), which
	 * SubmitClickListener sends as "list".
	 */
	final ArrayList<OrderItem> buildOrderItems()
	{
		ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
		OrderItem orderItem = new OrderItem();
		orderItem.productId = productId;
		orderItem.option = option;
		orderItem.num = 1;
		orderItems.add(orderItem);
		return orderItems;
	}
	
	@Override
	public <T> void onCallback(int apiType, T args)
	{
	}

	@Override
	public <T> void onResult(int apiType, T retObj)
	{
		switch(apiType)
		{
		// address list loaded
		case 35:
			// ret 1 means success. Otherwise errorcode -99 shows the network-error state and any
			// other code shows the generic failure.
			if(((AddrBean)retObj).ret==1)
			{
				AddrItemList retData = ((AddrBean)retObj).retdata;
				if(retData!=null)
				{
					ArrayList<AddrItem> infoList = retData.list;
					if(infoList!=null && infoList.size()>0)
					{
						addrItems.clear();
						addrItems.addAll(infoList);
						// The first address is checked by default, so each non-empty load replaces
						// any earlier choice. This includes a reload after AddrActivity returns
						// RESULT_OK.
						addrItems.get(0).isChecked = true;
						selectedAddrId = addrItems.get(0).id;
						// The adapter is created only once. Later loads just notify it, since
						// addrItems is the same list.
						if(addrAdapter==null)
						{
							addrAdapter = new AddressAdapter(context, addrItems);
							addrList.setAdapter(addrAdapter);
							addrList.setVisibility(View.VISIBLE);
						}
						else
						{
							addrAdapter.notifyDataSetChanged();
						}
						
						editView.setVisibility(View.VISIBLE);
					}
					else
					{
						editView.setVisibility(View.GONE);
					}
				}
				
				// The thumbnail and page are shown whenever ret is 1, even when retdata is null or
				// the list is empty.
				imageLoader.displayImage(imageUrl, thumbView, imageOptions);
				
				scrollView.setVisibility(View.VISIBLE);
				loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			}
			else
			{
				loadingBar.setStatus(((AddrBean)retObj).errorcode==-99?LoadingBar.Status.NETWORK_ERR:LoadingBar.Status.FAIL);
			}
			
			break;
		// clear the selection when no address is checked any more
		case 55:
			// return leaves onResult entirely, not just the switch. For example, with items
			// [unchecked, checked] it returns at i=1 and the selection is kept. With no items, or
			// none checked, selectedAddrId becomes null.
			if(addrItems.size()>0)
			{
				for(int i=0; i<addrItems.size(); i++)
				{
					if(addrItems.get(i).isChecked)
					{
						return;
					}
				}
			}
			selectedAddrId = null;
			break;
			
		// order submitted
		case 36:
			if(((OrderInfoBean)retObj).ret==1)
			{
				OrderInfo orderInfo = ((OrderInfoBean)retObj).retdata;
				if(orderInfo!=null)
				{	
					Intent intent = new Intent(context, OrderPayActivity.class);
					intent.putExtra("info", orderInfo);
					// 1: Alipay, 3: UnionPay
					intent.putExtra("type", payGroup.getCheckedRadioButtonId()==R.id.alipay?1:3);
					intent.putExtra("productid", productId);
					startActivity(intent);
					// Finishing here means going back from the payment page does not return to
					// this page.
					finish();
				}
				else
				{
					Toast.makeText(context, R.string.order_submit_fail, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(context, ((OrderInfoBean)retObj).msg, Toast.LENGTH_SHORT).show();
			}
			break;
			
		// Failures arrive as -1 (server) or -2 (network): before the page shows they are the
		// address list's, afterwards a submit's or a delete's.
		case -1:
		case -2:
			if(loadingBar.status!=LoadingBar.Status.SUCCESS)
			{
				loadingBar.setStatus(((Bean)retObj).errorcode==-99?LoadingBar.Status.NETWORK_ERR:LoadingBar.Status.FAIL);
			}
			else
			{
				// An empty server message falls back to the generic submit-failure text.
				Toast.makeText(context, TextUtils.isEmpty(((Bean)retObj).msg)?getString(R.string.order_submit_fail):((Bean)retObj).msg, Toast.LENGTH_SHORT).show();
			}
			break;
			
		default:
			break;
		}
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data)  
	{  
		// 116 is the request code AddrAddListener uses. The list is reloaded only on RESULT_OK,
		// which resets the selection to the first address.
		if(requestCode == 116)  
		{  
			if(resultCode == Activity.RESULT_OK)  
			{  
				apiRequester.dispatch(35);
			}  
		}  
	}

}
