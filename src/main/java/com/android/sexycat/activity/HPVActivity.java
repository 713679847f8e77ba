/*
 * Shows a screen for an HPV vaccine campaign, with a header, a status button, two menu tiles, a
 * partner option and a product list filled from server request 108. onCreate binds and scales the
 * views, gives each click listener this activity, creates the ApiRequester and asks for the
 * product list. onStart asks for request 110 each time the screen becomes visible. Replies arrive
 * in onResult by request code: 108 fills the products list shared with the adapter, and 110 sets
 * the status button's colour and text. A -1 reply may run request 19 and then 21 to store a fresh
 * access token and user id before 110 is sent again, and loadingBar shows where this chain stands.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.ProductsAdapter;
import com.android.sexycat.attribute.ListViewInScrollView;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BuyIndexBean;
import com.android.sexycat.bean.HpvUifoBean;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.submit_order.view.LoadingBar.Status;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import java.util.ArrayList;

/**
 * 
 * 类 名 : HPVActivity
 * 描 述：HPV活动
 */
public class HPVActivity extends BaseActivity {

	/**
	 * The fields are bound in onCreate and are null before it runs, so onResult must not arrive
	 * earlier.
	 */
	private ImageView backIcon;
	private RelativeLayout headLogoLayout; 
	private LinearLayout centerMenuLayout;
	private RelativeLayout centerLayout;
	private SexCatTextView stateText;
	private RelativeLayout answerLayout;
	private RelativeLayout joinLayout;
	private RelativeLayout relatedActivitiesLayout;
	private RelativeLayout relatedActivitiesFlagLayout;
	private RelativeLayout cooperativeOptionLayout;
	private SexCatTextView relatedActivitiesFlagText;
	private RelativeLayout stateLayout;
	private RelativeLayout answerJoinLayout;
	private RelativeLayout activityDetailsLayout;
	private RelativeLayout cooperativeFlagLayout;
	private SexCatTextView cooperativeFlagText;
	private ImageView stateRightIcon;
	private ImageView activityDetailsRightIcon;
	private ImageView cooperativeOptionRightIcon;
	private ImageView answerIcon;
	private ImageView joinIcon;
	private ListViewInScrollView productListView;
	private ProductsAdapter productAdapter;
	/**
	 * Holds the adapter's rows. productAdapter wraps this same list, so changes to it show only
	 * after notifyDataSetChanged.
	 */
	ArrayList<ProductInfo> products;
	private LoadingBar loadingBar;
	
	/**
	 * Latest request 110 reply. It is assigned only in onResult, so it is null until the first
	 * reply arrives.
	 */
	HpvUifoBean hpvInfo;
	/**
	 * 描述：添加产品列表
	 *
	 */
	public void addProducts(ArrayList<ProductInfo> list){
		// Appends without clearing, so a second 108 reply adds rows after the existing ones. The
		// caller must refresh productAdapter afterwards, as onResult does.
		products.addAll(list);
	}
	
	/**
	 * 描述：创建TalkIndexBean.TalkTopicInfo
	 *
	 */
	public TalkIndexBean.TalkTopicInfo createTopicInfo(){
		// TalkTopicInfo is an inner (non-static) class, so an outer TalkIndexBean instance is
		// needed to construct it. That outer bean is not kept once the topic exists.
		TalkIndexBean talkIndexBean = new TalkIndexBean();
		TalkIndexBean.TalkTopicInfo talkTopicInfo = talkIndexBean.new TalkTopicInfo();
		// Every call returns a new topic filled with these same fixed strings.
		talkTopicInfo.detail = "HPV疫苗是全球女性预防子宫颈癌的重要手段";
		talkTopicInfo.id =  "22";                 
		talkTopicInfo.title =  "宫颈癌预防";               
		talkTopicInfo.topicnumber =  "84";         
		talkTopicInfo.imgurl =  "201507/2/559cbe358da64.jpg";
		
		return talkTopicInfo;
	}
	/**
	 * 描述：获得布局ID
	 * 返回值：int
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_hpv;
	}

	/**
	 * 描述：获得数据
	 * 返回值：<T> void
	 */
	@Override
	public <T> void onCallback(int what, T result) {
		
	}

	/**
	 * 描述：通信消息回调
	 * 返回值：<T> void
	 */
	@Override
	public <T> void onResult(int what, T result) {
		// Negative codes report failures; the positive codes are the request ids passed to
		// apiRequester.dispatch.
		switch (what) {
		case -1:
			// FAIL is set first and replaced by LOADING only when errorcode is 2 to 5 and a
			// recovery request starts. For example, errorcode 4 switches to LOADING and dispatches
			// 21, while errorcode 7 leaves FAIL on screen.
			loadingBar.setStatus(Status.FAIL);
			if(((Bean)result).errorcode == 2){
				loadingBar.setStatus(Status.LOADING);
				// Only errorcode 2 goes through request 19 first; codes 3, 4 and 5 go straight to
				// request 21.
				apiRequester.dispatch(19);
			}else if(((Bean)result).errorcode == 3){
				loadingBar.setStatus(Status.LOADING);
				apiRequester.dispatch(21);
			}else if(((Bean)result).errorcode == 4){
				loadingBar.setStatus(Status.LOADING);
				apiRequester.dispatch(21);
			}else if(((Bean)result).errorcode == 5){
				loadingBar.setStatus(Status.LOADING);
				apiRequester.dispatch(21);
            }
			break;
		case -2:
			loadingBar.setStatus(Status.NETWORK_ERR);
			Log.v("NETWORK ", "网络错误");
			break;
		case 19:
			// Both ret 1 and ret -1 with errorcode 106 continue to request 21. Any other reply
			// shows FAIL and ends the chain.
			if (((UserBean)result).ret == 1){
				apiRequester.dispatch(21);
			} else if (((UserBean)result).ret == -1 && 
					((UserBean)result).errorcode == 106) {
				apiRequester.dispatch(21);
			} else {
				loadingBar.setStatus(Status.FAIL);
			}
			break;
		case 21:{
			if (((UserBean)result).ret == 1) {
				// Nickname, token and openid are stored before 110 is dispatched, so they are
				// already in place when that request is sent.
				PrefsUtil.putString("UserInformation", "name", ((UserBean)result).retdata.nickname);
				UserSession.setAccessToken(((UserBean)result).retdata.accesstoken);
		    	UserSession.setUserId(((UserBean)result).retdata.openid);
		    	apiRequester.dispatch(110);
			}else {
				loadingBar.setStatus(Status.FAIL);
			}
			break;}
		case 108:
			
			// A missing retdata or a missing list hides the related-activities section. The
			// products list is then left unchanged.
			if (((BuyIndexBean)result).retdata == null) {
		        relatedActivitiesLayout.setVisibility(View.GONE);
			}else if (((BuyIndexBean)result).retdata.list == null) {
		        relatedActivitiesLayout.setVisibility(View.GONE);
			} else {
				addProducts(((BuyIndexBean)result).retdata.list);
				//刷新适配器
				productAdapter.notifyDataSetChanged();
			}
			break;
		case 110:  
			 hpvInfo = (HpvUifoBean)result;
			// The status button changes only when isbindweixin is "1"; otherwise the layout's
			// defaults remain. For example, isbindcode "1" with isreport "0" gives orange and the
			// redemption-details text. Any isreport of "1" gives green whatever isbindcode is. A
			// combination that matches no branch keeps the previous look, and SUCCESS is set in
			// every case.
			if(hpvInfo.retdata.isbindweixin.equals("1")){
				if(hpvInfo.retdata.isbindcode.equals("0") && hpvInfo.retdata.isreport == null){
					stateLayout.setBackgroundResource(R.drawable.hpv_state_red);
					stateText.setFullHalfText("F码兑换");
				}else if(hpvInfo.retdata.isbindcode.equals("1") && "0".equals(hpvInfo.retdata.isreport)){
					stateLayout.setBackgroundResource(R.drawable.hpv_state_orange);
					stateText.setFullHalfText("查看兑换详情");
				}else if("1".equals(hpvInfo.retdata.isreport)){
					stateLayout.setBackgroundResource(R.drawable.hpv_state_greed);
					stateText.setFullHalfText("查看体检报告");
				}
			}
			loadingBar.setStatus(Status.SUCCESS);
			break;
		default:
			break;
		}
	}

	/**
	 * 描述：加载布局
	 * 返回值：void
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		backIcon = findScaledView(R.id.activity_hpv_back_iv, 96, 96);
		backIcon.setOnClickListener(new HPVBackClickListener(this));
		
		headLogoLayout = findScaledView(R.id.activity_hpv_headlogo_rl, 720, 461);
		
		centerMenuLayout = findScaledView(R.id.activity_hpv_center_menu_rl, 650, -10);
		
		centerLayout = findScaledView(R.id.activity_hpv_center_rl, -10, -10);
		
		stateText = (SexCatTextView)findViewById(R.id.activity_hpv_center_state_text_tv);
		stateLayout = findScaledView(R.id.activity_hpv_center_state_rl, 600, 100);
		stateLayout.setOnClickListener(new HPVBindClickListener(this));
		
		answerJoinLayout = findScaledView(R.id.activity_hpv_center_answer_join_rl, 600, -10);
		stateRightIcon = findScaledView(R.id.activity_hpv_center_state_text_right_iv, 36, 36);
		
		answerLayout = findScaledView(R.id.activity_hpv_center_answer_rl, 286, 164);
		answerLayout.setOnClickListener(new HPVTopicClickListener(this));
		
		joinLayout = findScaledView(R.id.activity_hpv_center_join_rl, 286, 164);
		joinLayout.setOnClickListener(new HPVMyJoinClickListener(this));
		
		answerIcon = findScaledView(R.id.activity_hpv_center_answer_iv, 74, 74);
		joinIcon = findScaledView(R.id.activity_hpv_center_join_iv, 74, 74);
		
		relatedActivitiesLayout = (RelativeLayout)findViewById(R.id.activity_hpv_center_relatedactivities_rl);
		relatedActivitiesFlagLayout = findScaledView(R.id.activity_hpv_center_relatedactivities_flag_rl, 212, 61);
		relatedActivitiesFlagText = findScaledView(R.id.activity_hpv_center_relatedactivities_flag_tv, 157, 58);
		
		cooperativeFlagLayout = findScaledView(R.id.activity_hpv_center_cooperativemechanism_flag_rl, 212, 61);
		cooperativeFlagText = findScaledView(R.id.activity_hpv_center_cooperativemechanism_flag_tv, 157, 58);
		cooperativeOptionLayout = findScaledView(R.id.activity_hpv_center_cooperativemechanism_option_rl, 600, 100);
		cooperativeOptionLayout.setOnClickListener(new HPVPartnerClickListener(this));
		
		cooperativeOptionRightIcon = findScaledView(R.id.activity_hpv_center_state_cooperativemechanism_option_right_iv, 36, 36);
		
		productListView = (ListViewInScrollView)findViewById(R.id.activity_hpv_center_productlist_lv);
		productListView.setOnItemClickListener(new HpvProductItemClickListener(this)); 
		loadingBar = (LoadingBar)findViewById(R.id.pb);
		loadingBar.setReloadListener(new HpvReloadListener(this));
		
		activityDetailsRightIcon = findScaledView(R.id.activity_hpv_head_activitydetails_text_right_iv, 36, 36);
		activityDetailsLayout = (RelativeLayout)findViewById(R.id.activity_hpv_head_activitydetails_rl);
		activityDetailsLayout.setOnClickListener(new HpvDetailsClickListener(this)); 
		
		// These params replace the ones from the layout file. Both the width and the height are
		// scaled with scaleWidth (364 by 69), the view is pinned to the parent's bottom, and the
		// left and bottom margins use scaleHeight (80 and 50).
		RelativeLayout.LayoutParams activityDetailsLayoutParam = 
				new RelativeLayout.LayoutParams(SexCatApplication.scaleWidth(364), SexCatApplication.scaleWidth(69));
		activityDetailsLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		activityDetailsLayoutParam.setMargins(SexCatApplication.scaleHeight(80), 0, 0, SexCatApplication.scaleHeight(50));
		activityDetailsLayout.setLayoutParams(activityDetailsLayoutParam);
		
		// The list must exist before the adapter is built on it. addProducts then writes into this
		// same instance.
		products = new ArrayList<ProductInfo>();
		productAdapter = new ProductsAdapter(this, products); 
		productListView.setAdapter(productAdapter);
		apiRequester = new ApiRequester(this);
		// Request 108 runs once per creation. The status request 110 is sent from onStart, which
		// follows onCreate, so apiRequester already exists when it is used there.
		apiRequester.dispatch(108);
	}
	
	@Override
	protected void onStart(){
		super.onStart();
		// Runs again each time the activity returns to the foreground, so the status button is
		// refreshed after screens opened from here are closed.
		apiRequester.dispatch(110);  
	}
	
}
