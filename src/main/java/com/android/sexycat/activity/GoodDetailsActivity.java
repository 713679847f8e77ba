/*
 * Shows one product's details fetched by its id. onCreate reads the id, builds the avatar image
 * options and wires every view in initViews, then requestDetail sends action 70. onResult routes
 * each response by action id: 70 fills the texts, collect state, specification or price list,
 * option chips, related products, banner and saver avatars; 73 flips the collect display; failures
 * either show an error state or run a chain through actions 19 and 21 that stores session data and
 * asks for the detail again. buyInfo, selectedOption and hasOptions are set when the detail
 * arrives and are later read by trackClick and submitOrder.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.R;
import com.android.sexycat.adapter.AdPagerAdapter2;
import com.android.sexycat.adapter.PriceListAdapter;
import com.android.sexycat.adapter.RelatedProductAdapter;
import com.android.sexycat.adapter.SpecificationAdapter;
import com.android.sexycat.attribute.AutoViewPager.AutoScrollViewPager;
import com.android.sexycat.attribute.ListViewInScrollView;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.attribute.shapeimageview.CircularImageView;
import com.android.sexycat.attribute.viewpagerindicator.CirclePageIndicator;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.bean.CollectBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.activity.OrderSubmitActivity;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class GoodDetailsActivity extends BaseActivity{

	private SexCatTextView nameTv,descriptionTv,shareContentTv;
	private SexCatTextView titleTv,productsTv,introductionTv,recProductTv,detailTv,recProductTitleTv;
	SexCatTextView detailsTv;
	private SexCatTextView collectionTv,commentTv;
	SexCatTextView probablyTv;


	private ImageView backIv,collectionIcon;
	ImageView detailsOpenIv, detailsCloseIv;


	private RelativeLayout collectionLayout;


	private LoadingBar loadingBar;
	
	private ListViewInScrollView productListView, relatedListView;
	
	
	/**
	 * Filled from the detail response in the 70 branch; relatedList feeds the related products
	 * list and saverList feeds loadSaverAvatars.
	 */
	ArrayList<BuyDetBean.RelatedInfo> relatedList;
	ArrayList<BuyDetBean.SaverInfo> saverList;
	
	private CirclePageIndicator pageIndicator;

	AutoScrollViewPager adViewPager;

	AdPagerAdapter2 adAdapter;

	LinearLayout specificationsLayout;

	CircularImageView shareIcon1,shareIcon2,shareIcon3,shareIcon4,shareIcon5;


	FlowLayout productsFlowLayout;

	private RelativeLayout relatedLayout;


	String productId;

	/**
	 * Detail entity from the last 70 response; null until then, so trackClick and submitOrder
	 * depend on it having arrived.
	 */
	BuyDetBean.BuyDetInfo buyInfo;

	/**
	 * Selection state for the option chips; the 70 branch points both at the first chip and its
	 * text, and each chip gets an OptionClickListener built with this activity.
	 */
	View selectedView;
	String selectedOption;

	/**
	 * Becomes true only when the options list has at least one entry, which makes submitOrder
	 * insist on a selected option.
	 */
	private boolean hasOptions = false;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gooddetails;
	}

	@Override
	public <T> void onCallback(int actionid, T databean) {

	}

	/**
	 * An empty action id falls back to the product id, so the event text then carries the product
	 * id twice; buyInfo must already be loaded or the id lookups fail.
	 */
	public void trackClick(String actionid,String other){
		if (TextUtils.isEmpty(actionid)){
			actionid=buyInfo.id;
		}
		Analytics.trackEvent("click", getPageName(), "-", "-",EventTextUtil.buildText(buyInfo.id,actionid,other));
	}

	public void requestDetail() {

		// The product id comes from the launching intent in onCreate and may be null if the extra
		// was absent; it is sent under the "productid" key.
		Bundle data = new Bundle();
		data.putString("productid", productId);

		// The answer is handled in onResult under case 70.
		apiRequester.handleAction(70,data);
	}
	@Override
	public <T> void onResult(int actionid, T databean) {
		// Negative ids are error outcomes and positive ids are the actions that produced the data;
		// each branch casts databean to the bean type that action returns.
		switch (actionid){
			case -2:
				loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
				Log.v("NETWORK ", "Error");
				break;

			// FAIL is set first and stays only when the error code is not 2 to 5. Code 2 restarts
			// through action 19, and codes 3, 4 and 5 go straight to action 21, with the bar shown
			// as loading meanwhile.
			case -1:
				loadingBar.setStatus(LoadingBar.Status.FAIL);
				if (((Bean) databean).errorcode==2){
					loadingBar.setStatus(LoadingBar.Status.LOADING);
					apiRequester.dispatch(19);
				} else if(((Bean) databean).errorcode==3){
					loadingBar.setStatus(LoadingBar.Status.LOADING);
					apiRequester.dispatch(21);
				}else if(((Bean) databean).errorcode==4){
					loadingBar.setStatus(LoadingBar.Status.LOADING);
					apiRequester.dispatch(21);
				}else if(((Bean) databean).errorcode==5){
					loadingBar.setStatus(LoadingBar.Status.LOADING);
					apiRequester.dispatch(21);
				}
				Log.v("ERROR ",  "DealFragment");
				break;

			// Both a ret of 1 and a ret of -1 with error code 106 move on to action 21; any other
			// answer ends in the failed state.
			case 19:
				if (((UserBean)databean).ret == 1){
					apiRequester.dispatch(21);
			}else if (((UserBean)databean).ret == -1
					&&((UserBean)databean).errorcode == 106) {
					apiRequester.dispatch(21);
				}else {
					loadingBar.setStatus(LoadingBar.Status.FAIL);
				}
				break;
			// On success the nickname, access token and openid are stored before requestDetail
			// runs again, so the retried detail request runs with the new session. Example: a
			// detail failure with error code 2 leads to 19, then 21, then 70 again.
			case 21:
				if (((UserBean)databean).ret == 1){
					PrefsUtil.putString("UserInformation", "name", ((UserBean)databean).retdata.nickname);
					UserSession.setAccessToken(((UserBean) databean).retdata.accesstoken);
					UserSession.setUserId(((UserBean) databean).retdata.openid);

					requestDetail();
				}else {
					loadingBar.setStatus(LoadingBar.Status.FAIL);
				}
				break;

			case 70:

				// Every later step reads retdata fields without null checks, so name, sellingpoin
				// and detail must be present for trim to succeed.
				buyInfo=((BuyDetBean) databean).retdata;//获取此接口返回的详情实体
				saverList=((BuyDetBean) databean).retdata.saveuserlist;
				nameTv.setFullHalfText(((BuyDetBean) databean).retdata.name.trim());
				descriptionTv.setFullHalfText(((BuyDetBean) databean).retdata.sellingpoin.trim());
				shareContentTv.setFullHalfText("收藏"+((BuyDetBean) databean).retdata.savenumber+"次");

				detailTv.setFullHalfText(((BuyDetBean) databean).retdata.detail.trim());
				detailsTv.setFullHalfText(((BuyDetBean) databean).retdata.detail.trim());
				titleTv.setFullHalfText(((BuyDetBean) databean).retdata.typename);

				//收藏状态
				if (((BuyDetBean) databean).retdata.issave==0){
					collectionIcon.setBackgroundResource(R.drawable.include_goods_partone_collection_icon_no);
					collectionTv.setFullHalfText("收藏");
				}else {
					collectionIcon.setBackgroundResource(R.drawable.include_goods_partone_collection_icon);
					collectionTv.setFullHalfText("已收藏");

				}

				// Type 1 shows the specifications section with a SpecificationAdapter over the
				// whole entity, and type 2 hides it and lists pricelist through a
				// PriceListAdapter. Any other value leaves the list adapter and the section
				// visibility as they were.
				if(((BuyDetBean) databean).retdata.selltype==1){//多选

					specificationsLayout.setVisibility(View.VISIBLE);
					SpecificationAdapter adapter = new SpecificationAdapter(GoodDetailsActivity.this,((BuyDetBean) databean).retdata);
					productListView.setAdapter(adapter);

				}else if(((BuyDetBean) databean).retdata.selltype==2){//阶梯

					specificationsLayout.setVisibility(View.GONE);
					PriceListAdapter adapter = new PriceListAdapter(GoodDetailsActivity.this,((BuyDetBean) databean).retdata.pricelist);
					productListView.setAdapter(adapter);
				}



				// hasOptions is set inside the loop, so an empty list leaves it false. Example
				// with three options: chip 0 gets the highlighted background, white text and
				// becomes the selection, while chips 1 and 2 get the grey background and black
				// text.
				if(((BuyDetBean) databean).retdata.optionslist!=null){
					for (int i = 0; i < ((BuyDetBean) databean).retdata.optionslist.size(); i++) {
						hasOptions = true;
						SexCatTextView childView = new SexCatTextView(this);
						FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.setMargins(0,0,getResources().getDimensionPixelOffset(R.dimen.x20),0);
						childView.setLayoutParams(params);
						childView.setTextSize(13);
						childView.setGravity(Gravity.CENTER);

						childView.setFullHalfText(((BuyDetBean) databean).retdata.optionslist.get(i));

						if (i==0){
							selectedView=childView;
							selectedOption=childView.getText().toString();
							childView.setBackgroundResource(R.drawable.famgment_informationtypedetails_navbg_onclick);
							childView.setTextColor(getResources().getColor(R.color.white_255));

						}else {
							childView.setBackgroundResource(R.drawable.famgment_informationtypedetails_navbg_nor_grey);
							childView.setTextColor(getResources().getColor(R.color.black_0));

						}
						childView.setPadding(getResources().getDimensionPixelOffset(R.dimen.x30),getResources().getDimensionPixelOffset(R.dimen.x20),getResources().getDimensionPixelOffset(R.dimen.x30),getResources().getDimensionPixelOffset(R.dimen.x20));

						// Inserting at index i keeps the chips in list order after any children
						// the flow layout already holds.
						productsFlowLayout.addView(childView, i);
						childView.setOnClickListener(new OptionClickListener(this));

					}
				}


				//相关产品
				relatedList=((BuyDetBean) databean).retdata.relatedlist;
				// The section is only ever made visible here; a null or empty list leaves it in
				// whatever state the layout gave it.
				if (relatedList!=null&&relatedList.size()>0){
					relatedLayout.setVisibility(View.VISIBLE);
					relatedListView.setAdapter(new RelatedProductAdapter(GoodDetailsActivity.this,relatedList));
				}

				//广告
				final ArrayList<String> images=new ArrayList<String>();
				// The images are copied into a new list, so the banner adapter gets an empty list
				// rather than null when topimagelist is missing.
				if(((BuyDetBean) databean).retdata.topimagelist!=null&&((BuyDetBean) databean).retdata.topimagelist.size()>0){
					images.addAll(((BuyDetBean) databean).retdata.topimagelist);
				}
				adAdapter = new AdPagerAdapter2(GoodDetailsActivity.this,
						images);
				adViewPager.setAdapter(adAdapter);
				// The indicator is bound after the adapter is set so it can read the page count.
				pageIndicator.setViewPager(adViewPager);
				//获取收藏头像
				loadSaverAvatars();


				// SUCCESS is set only after every view above has been filled.
				loadingBar.setStatus(LoadingBar.Status.SUCCESS);

				break;

			// A result of 1 shows the collected icon and text, and any other result shows the
			// uncollected state, each with a matching toast.
			case 73:
				if(((CollectBean)databean).getRetdata().getResult()==1){
					collectionIcon.setBackgroundResource(R.drawable.include_goods_partone_collection_icon);
					collectionTv.setFullHalfText("已收藏");

					Toast.makeText(GoodDetailsActivity.this,"收藏成功",Toast.LENGTH_SHORT).show();
				}else{
					collectionTv.setFullHalfText("收藏");
					collectionIcon.setBackgroundResource(R.drawable.include_goods_partone_collection_icon_no);
					Toast.makeText(GoodDetailsActivity.this,"取消收藏",Toast.LENGTH_SHORT).show();
				}
		}

	}

	/**
	 * Must run before any result reaches onResult, since every branch writes into the views found
	 * here.
	 */
	public void initViews() {


		backIv=findScaledView(R.id.activity_gooddetails_back_iv,96,96);
		backIv.setOnClickListener(new BackClickListener2(this));

		productsTv=(SexCatTextView)findViewById(R.id.include_goods_partthree_products_tv);
		introductionTv=(SexCatTextView)findViewById(R.id.include_goods_partfour_introduction_tv);
		recProductTv=(SexCatTextView)findViewById(R.id.include_goods_partfive_recproduct_tv);
		recProductTitleTv=(SexCatTextView)findViewById(R.id.include_goods_partfive_recproduct_tv);

		titleTv=(SexCatTextView)findViewById(R.id.activity_gooddetails_title_tv);
		commentTv=(SexCatTextView)findViewById(R.id.include_goods_partsix_comment_tv);
		probablyTv=(SexCatTextView)findViewById(R.id.include_goods_partfour_introduction_probably_tv);

		productsFlowLayout=(FlowLayout) findViewById(R.id.include_goods_partthree_products_flowLayout);

		relatedLayout=(RelativeLayout)findViewById(R.id.activity_gooddetails_buyinformation_partfive);
		//第一板块
		nameTv=(SexCatTextView)findViewById(R.id.include_goods_partone_name_tv);
		descriptionTv=(SexCatTextView)findViewById(R.id.include_goods_partone_description_tv);
		shareContentTv=(SexCatTextView)findViewById(R.id.include_goods_partone_share_content_rl);

		detailTv=(SexCatTextView)findViewById(R.id.include_goods_partfour_introduction_probably_tv);
		detailsTv=(SexCatTextView)findViewById(R.id.include_goods_partfour_introduction_details_tv);
		collectionTv=(SexCatTextView)findViewById(R.id.include_goods_partone_collection_tv);

		collectionLayout=(RelativeLayout)findViewById(R.id.include_goods_partone_collection_rl);

		collectionIcon=findScaledView(R.id.include_goods_partone_collection_iv,28,28);

		// Collect, details open and close, comment, related item, back and reload clicks all get
		// listener objects built with this activity.
		collectionLayout.setOnClickListener(new CollectClickListener(this));
//第四板块
		detailsOpenIv=(ImageView)findViewById(R.id.include_goods_partfour_introduction_details_open_iv);
		detailsCloseIv=(ImageView)findViewById(R.id.include_goods_partfour_introduction_details_close_iv);
		detailsOpenIv.setOnClickListener(new DetailsOpenClickListener(this));
		detailsCloseIv.setOnClickListener(new DetailsCloseClickListener(this));
		//第六板块

		findScaledView(R.id.include_goods_partsix_comment_iv, 38, 38);
		findViewById(R.id.activity_gooddetails_introduction_partsix).setOnClickListener(new CommentClickListener(this));

//listview 商品规格列表
		productListView = (ListViewInScrollView) findViewById(R.id.include_goods_parttwo_product_lv);
		specificationsLayout=(LinearLayout)findViewById(R.id.activity_gooddetails_specifications_partthree);
		//相关产品
		relatedListView =(ListViewInScrollView)findViewById(R.id.include_goods_partfive_product_lv);
		relatedListView.setOnItemClickListener(new RelatedItemClickListener(this));

		// Auto scrolling starts here while the pager still has no adapter; the 70 branch supplies
		// the pages later.
		findScaledView(R.id.activity_gooddetails_ad_vp_layout, -10, 360);
		adViewPager = findScaledView(R.id.activity_gooddetails_ad_vp, -10, 360);
		adViewPager.setInterval(4000);
		adViewPager.setDirection(1);
		adViewPager.setCycle(true);
		adViewPager.startAutoScroll();
		pageIndicator = (CirclePageIndicator) findViewById(R.id.all_ad_indicator);
		// Multiplying by the display density turns one density-independent pixel into pixels, so a
		// density of 2.0 gives a 2 px stroke.
		float density = getResources().getDisplayMetrics().density;
		pageIndicator.setStrokeWidth(1*density);
		pageIndicator.setDistance(5);


		shareIcon1=(CircularImageView)findViewById(R.id.include_goods_partone_share_icon1);
		shareIcon2=(CircularImageView)findViewById(R.id.include_goods_partone_share_icon2);
		shareIcon3=(CircularImageView)findViewById(R.id.include_goods_partone_share_icon3);
		shareIcon4=(CircularImageView)findViewById(R.id.include_goods_partone_share_icon4);
		shareIcon5=(CircularImageView)findViewById(R.id.include_goods_partone_share_icon5);


		loadingBar=(LoadingBar)findViewById(R.id.pb);
		loadingBar.setReloadListener(new ReloadListener(this));

	}
	/**
	 * Built in onCreate before any request is sent; loadSaverAvatars passes it to every avatar
	 * load.
	 */
	protected DisplayImageOptions imageOptions;


	/**
	 * Each avatar URL is a fixed host prefix joined with the avatar path from the saver entry, and
	 * shown icons fill from the first icon onward with the rest hidden.
	 */
	public void loadSaverAvatars(){
		// List sizes 1 to 5 are handled, and a longer list shows its first five. An empty list
		// leaves the icons as they were, while null hides all five.
		if(saverList!=null){
			if(saverList.size()==1){
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(0).avatar,shareIcon1,imageOptions);
				shareIcon1.setVisibility(View.VISIBLE);
				shareIcon2.setVisibility(View.GONE);
				shareIcon3.setVisibility(View.GONE);
				shareIcon4.setVisibility(View.GONE);
				shareIcon5.setVisibility(View.GONE);
			}else if (saverList.size()==2){
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(0).avatar,shareIcon1,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(1).avatar,shareIcon2,imageOptions);
				shareIcon1.setVisibility(View.VISIBLE);
				shareIcon2.setVisibility(View.VISIBLE);
				shareIcon3.setVisibility(View.GONE);
				shareIcon4.setVisibility(View.GONE);
				shareIcon5.setVisibility(View.GONE);
			}else if (saverList.size()==3){
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(0).avatar,shareIcon1,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(1).avatar,shareIcon2,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(2).avatar,shareIcon3,imageOptions);
				shareIcon1.setVisibility(View.VISIBLE);
				shareIcon2.setVisibility(View.VISIBLE);
				shareIcon3.setVisibility(View.VISIBLE);
				shareIcon4.setVisibility(View.GONE);
				shareIcon5.setVisibility(View.GONE);
			}else if (saverList.size()==4){
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(0).avatar,shareIcon1,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(1).avatar,shareIcon2,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(2).avatar,shareIcon3,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(3).avatar,shareIcon4,imageOptions);
				shareIcon1.setVisibility(View.VISIBLE);
				shareIcon2.setVisibility(View.VISIBLE);
				shareIcon3.setVisibility(View.VISIBLE);
				shareIcon4.setVisibility(View.VISIBLE);
				shareIcon5.setVisibility(View.GONE);
			}else if (saverList.size()>=5){
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(0).avatar,shareIcon1,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(1).avatar,shareIcon2,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(2).avatar,shareIcon3,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(3).avatar,shareIcon4,imageOptions);
				ImageLoader.getInstance().displayImage("http://image.store.example"+saverList.get(4).avatar,shareIcon5,imageOptions);
				shareIcon1.setVisibility(View.VISIBLE);
				shareIcon2.setVisibility(View.VISIBLE);
				shareIcon3.setVisibility(View.VISIBLE);
				shareIcon4.setVisibility(View.VISIBLE);
				shareIcon5.setVisibility(View.VISIBLE);
			}

		}else {
			shareIcon1.setVisibility(View.GONE);
			shareIcon2.setVisibility(View.GONE);
			shareIcon3.setVisibility(View.GONE);
			shareIcon4.setVisibility(View.GONE);
			shareIcon5.setVisibility(View.GONE);

		}
	}

	/**
	 * With options present but none selected, only a toast appears. Otherwise the product id,
	 * selected option, name, thumbnail URL built from orderimage and the price converted to Float
	 * are passed to the order screen.
	 */
	public void submitOrder(){
		if(hasOptions&&TextUtils.isEmpty(selectedOption)){
			Toast.makeText(context,R.string.choose_specifications,Toast.LENGTH_SHORT).show();
		}else {
			Intent intent = new Intent(context, OrderSubmitActivity.class);
			intent.putExtra("id", buyInfo.id);
			intent.putExtra("option", selectedOption);
			intent.putExtra("name", buyInfo.name);
			intent.putExtra("img", "http://image.store.example/thumb/148-110/" + buyInfo.orderimage);
			intent.putExtra("price", Float.valueOf(buyInfo.productprice));

			startActivity(intent);
		}

	}

	/**
	 * The deprecated builder calls are showStubImage and cacheOnDisc, which the annotation covers.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before requestDetail so the first request carries the id.
		productId=getIntent().getStringExtra("productid");

		apiRequester = new ApiRequester(this);
		// Stub and empty-URI images both use the default head drawable; RGB_565 stores two bytes
		// per pixel instead of the four of ARGB_8888, halving avatar bitmap memory.
		imageOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_head).showImageForEmptyUri(R.drawable.default_head)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT).cacheInMemory(true).cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();


		// Views are bound before the request is sent so that the result handlers in onResult can
		// write into them.
		initViews();
		requestDetail();

	}



	@Override
	protected void onPause() {
		super.onPause();
	}


}
