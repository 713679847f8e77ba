/*
 * Shows one of six personal lists chosen by the saveType extra: 1 saved products, 2 saved
 * articles, 3, 4 and 5 topic lists, 6 browse history. setupAdapter builds the matching list and
 * adapter once. loadData resets to page 1, swaps in a fresh list and asks for page 1, through
 * ApiRequester for types 1 to 5 and through BrowseHelper for type 6. Server answers land in
 * onResult and history answers in onCallback; both append, re-point the adapter, update the
 * loading bar and load-more footer, and post message 0 to handler. Some error codes trigger
 * request 19 or 21, and a successful 21 reloads.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.sexycat.R;
import com.android.sexycat.adapter.BrowsedTopicAdapter;
import com.android.sexycat.adapter.InfoRankAdapter;
import com.android.sexycat.adapter.ProductFavoriteAdapter;
import com.android.sexycat.adapter.TopicDetAdapter;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BrowsTopicBean;
import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.bean.SaveArticleBean;
import com.android.sexycat.bean.SaveProductBean;
import com.android.sexycat.bean.SaveTopicBean;
import com.android.sexycat.bean.TopicDetInfo;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.BrowseHelper;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class RelationActivity extends BaseActivity
{
	SexCatTextView titleView;
	
	LinearLayout cleanTopicRow;
	ListView listView;
	/**
	 * Holds the nextpage value from the last non-empty server answer, or for history 1 when rows
	 * came back and 0 when none did.
	 */
	int nextPage;
	BrowseHelper historyLoader;
	private LoadingBar loadingBar;
	RelativeLayout emptyLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    PtrClassicFrameLayout refreshLayout;
	
	ArrayList<ProductInfo> products;
	ArrayList<InfoDetInfo> articles;
	ArrayList<TopicDetInfo> topics;
	ArrayList<BrowsTopicBean> browsedTopics;
	ProductFavoriteAdapter productAdapter;
	InfoRankAdapter articleAdapter;
	TopicDetAdapter topicAdapter;
	BrowsedTopicAdapter browseAdapter;
	
	ImageView emptyIcon;
	Intent intent;
	/**
	 * page is the next page to request: loadData sets it to 1 and each add method raises it, so
	 * after the first page arrives it is 2. saveType comes from the intent; its default 0 matches
	 * no case, so no adapter is set and nothing is requested.
	 */
	int page = 1, saveType;
	private ImageView backButton;
	/**
	 * Stays false until the first onPause, so the onResume that follows onCreate does not reload.
	 */
	private boolean paused = false; 
	Bundle params;
	/**
	 * Bound to the looper of the thread constructing the activity; every load result and every -1
	 * error posts message 0 to it.
	 */
	Handler handler = new Handler(new RelationMessageHandler(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState);
		apiRequester = new ApiRequester(this);
		// saveType, params and apiRequester must be set before initViews and loadData, which
		// switch on saveType and send through params.
		saveType =  getIntent().getIntExtra("saveType", 0);
		params = new Bundle();
		initViews();
		loadData();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Returning from any started activity reloads from page 1, whatever the result code.
		// Saved topics reload in onResume, which follows.
		if(saveType != 5) loadData();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_relation;
	}
	
	public void addProducts(ArrayList<ProductInfo> list)
  	{
		// Raised once per call, before copying; onResult calls the add methods only for non-empty
		// lists, so an empty server page leaves page unchanged.
		page++;
		for(int i = 0; i < list.size(); i ++)
		{
			products.add(list.get(i));
		}
  	}
	
	public void addArticles(ArrayList<InfoDetInfo> list)
  	{
		page++;
		for(int i = 0; i < list.size(); i ++)
		{
			articles.add(list.get(i));
		}
  	}
	
	public void addTopics(ArrayList<TopicDetInfo> list)
  	{
		page++;
		for(int i = 0; i < list.size(); i ++)
		{
			topics.add(list.get(i));
		}
  	}

	public void addBrowsedTopics(ArrayList<BrowsTopicBean> list)
  	{
		// Unlike the server cases, onCallback calls this even for an empty batch, so page still
		// rises.
		page++;
		for(int i = 0; i < list.size(); i ++)
		{
			browsedTopics.add(list.get(i));
		}
  	}
	
	public void initViews()
	{
		backButton = findScaledView(R.id.activity_relation_back_iv, 96, 96);
		backButton.setOnClickListener(new RelationBackClickListener(this));
		cleanTopicRow = (LinearLayout) findViewById(R.id.activity_relation_cleantopic_rl);
		cleanTopicRow.setOnClickListener(new RelationSelectClickListener(this));
				
		// The returned view is not kept; the call only sizes the icon.
		findScaledView(R.id.include_goods_partsix_comment_iv, 36, 36);
		emptyLayout = (RelativeLayout) findViewById(R.id.activity_relation_nothing_icon_rl);
		emptyIcon = (ImageView) findViewById(R.id.activity_relation_nothing_icon);
		titleView = (SexCatTextView)findViewById(R.id.activity_relation_title_tv);
		
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
		// Keeps the pull-to-refresh header visible for at least 1000 ms.
		refreshLayout.setLoadingMinTime(1000);
		refreshLayout.setPtrHandler(new RelationRefreshListener(this));
		loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultHeader();
		loadMoreContainer.setLoadMoreHandler(new RelationLoadMoreListener(this));
		
		listView = (ListView) findViewById(R.id.activity_relation_lv);
        setupAdapter();
        
        listView.setOnItemClickListener(new RelationItemClickListener(this));
        
        loadingBar = (LoadingBar)findViewById(R.id.pb);
		loadingBar.setReloadListener(new RelationRefreshClickListener(this));
	}
	
    @Override
	public <T> void onCallback(int requestCode, T data)
	{
		switch(requestCode)
		{
		case 1: 
			cleanTopicRow.setVisibility(View.VISIBLE);
			if(((ArrayList<BrowsTopicBean>)data).size() > 0 ) nextPage = 1;
			else nextPage = 0;
			addBrowsedTopics((ArrayList<BrowsTopicBean>)data);
			// The empty panel appears only when the whole history list is empty, not merely this
			// batch.
			if(browsedTopics.size() == 0) 
			{
				emptyLayout.setVisibility(View.VISIBLE);
				emptyIcon.setBackgroundResource(R.drawable.person_browstopic_no_icon);
			}
			browseAdapter.setData(browsedTopics);
			browseAdapter.notifyDataSetChanged();
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			handler.sendEmptyMessage(0);
			// The first argument flags that nothing is loaded at all, the second that more may
			// follow; for history, more is assumed whenever this batch had rows.
			loadMoreContainer.loadMoreFinish((browsedTopics.size() == 0), ((ArrayList<BrowsTopicBean>)data).size() != 0);
			break;
		case 2:
			// Request code 2 empties the history view: a new empty list goes to the adapter and
			// the empty panel and icon are shown.
			browsedTopics = new ArrayList<BrowsTopicBean>();
			browseAdapter.setData(browsedTopics);
			browseAdapter.notifyDataSetChanged();
			emptyLayout.setVisibility(View.VISIBLE);
			emptyIcon.setBackgroundResource(R.drawable.person_browstopic_no_icon);
			break;
		default: break;
		}
	}	
	    
	@Override
	public <T> void onResult(int type, T data) 
	{
		switch(type)
		{
		case 94: 
			// A null or empty list shows the empty panel for product favorites; page and nextPage
			// then keep their earlier values.
			if (((SaveProductBean) data).retdata.list != null
					&& ((SaveProductBean) data).retdata.list.size() > 0) {
				nextPage = ((SaveProductBean) data).retdata.nextpage;
				addProducts(((SaveProductBean) data).retdata.list);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyIcon
						.setBackgroundResource(R.drawable.person_product_no_icon);
			}
			// Re-pointing the adapter is required because loadData swaps in a new list that
			// the adapter was not built with, an empty one too.
			productAdapter.setData(products);
			productAdapter.notifyDataSetChanged();
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			handler.sendEmptyMessage(0);
			// Example: a first page of 10 items with nextpage 2 gives loadMoreFinish(false, true)
			// and page 2; an empty first answer with nextpage 0 gives (true, false).
			loadMoreContainer.loadMoreFinish(products.size() == 0, ((SaveProductBean) data).retdata.nextpage != 0);
			break;
		case 93: 
			if (((SaveArticleBean) data).retdata.list != null
					&& ((SaveArticleBean) data).retdata.list.size() > 0) {
				nextPage = ((SaveArticleBean) data).retdata.nextpage;
				addArticles(((SaveArticleBean) data).retdata.list);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyIcon.setBackgroundResource(R.drawable.person_article_no_icon);
			}
			articleAdapter.setData(articles);
			articleAdapter.notifyDataSetChanged();
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			handler.sendEmptyMessage(0);
			loadMoreContainer.loadMoreFinish(articles.size() == 0, ((SaveArticleBean) data).retdata.nextpage != 0);
			break;
		// Types 95, 96 and 97 all carry SaveTopicBean and share the topic list and adapter,
		// matching saveType 5, 4 and 3 in loadData.
		case 95:
		case 96:
		case 97:
			if (((SaveTopicBean) data).retdata.list != null
					&& ((SaveTopicBean) data).retdata.list.size() > 0) {
				nextPage = ((SaveTopicBean) data).retdata.nextpage;
				addTopics(((SaveTopicBean) data).retdata.list);
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyIcon.setBackgroundResource(R.drawable.person_topic_no_icon);
			}
			topicAdapter.setData(topics);
			topicAdapter.notifyDataSetChanged();
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			handler.sendEmptyMessage(0);
			loadMoreContainer.loadMoreFinish(topics.size() == 0, ((SaveTopicBean) data).retdata.nextpage != 0);
			break;
		case 19:
			// Request 19 is followed by 21 when it succeeds or fails with errorcode 106; any other
			// outcome marks the load as failed.
			if(((UserBean)data).ret == 1)
			{
				apiRequester.dispatch(21);
			}
			else if(((UserBean)data).ret == -1)
			{
				if(((UserBean)data).errorcode == 106)
				{
					apiRequester.dispatch(21);
				}
				else loadingBar.setStatus(LoadingBar.Status.FAIL);
			}
			else loadingBar.setStatus(LoadingBar.Status.FAIL);
			break;
		case 21:
			// A successful 21 stores nickname, access token and user id, then reloads the current
			// list from page 1.
			if(((UserBean)data).ret == 1)
			{
				PrefsUtil.putString("UserInformation", "name", ((UserBean)data).retdata.nickname);
				UserSession.setAccessToken(((UserBean)data).retdata.accesstoken);
				UserSession.setUserId(((UserBean)data).retdata.openid);
				loadData();
			}
			else
			{
				loadingBar.setStatus(LoadingBar.Status.FAIL);
			}
			break;
		case -2:
			loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
			Log.v("NETWORK ", "Error");
			break;
		case -1:
			// FAIL is set first so that unlisted error codes end there; codes 2 to 5 switch back
			// to LOADING and start a recovery request, 19 for code 2 and 21 for codes 3, 4 and 5.
			loadingBar.setStatus(LoadingBar.Status.FAIL);
			if(((Bean)data).errorcode == 2)
			{
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				apiRequester.dispatch(19);
			}
			else if(((Bean)data).errorcode == 3)
			{
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				apiRequester.dispatch(21);
			}
			else if(((Bean)data).errorcode == 4)
			{
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				apiRequester.dispatch(21);
			}
			else if(((Bean)data).errorcode == 5)
			{
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				apiRequester.dispatch(21);
			}
			handler.sendEmptyMessage(0);
			break;
		default:
		    break;
		}
	}
	
	public void loadData()
	{
		// Each case replaces its list before requesting page 1, so a reload drops earlier pages
		// instead of appending to them. The empty panel waits for an answer that is empty.
		page = 1;
		emptyLayout.setVisibility(View.GONE);
		switch(saveType)
		{
		case 1: products = new ArrayList<ProductInfo>();
				titleView.setFullHalfText("商品收藏");
				// params is reused across loads and only its page key is written, overwriting the
				// previous value.
				params.putString("page", String.valueOf(page));
				apiRequester.handleAction(94, params);
				break;
		case 2: articles = new ArrayList<InfoDetInfo>();
				titleView.setFullHalfText("文章收藏");
				params.putString("page", String.valueOf(page));
				apiRequester.handleAction(93, params);
				break;
		case 3: topics = new ArrayList<TopicDetInfo>();
				titleView.setFullHalfText("发起话题");
				params.putString("page", String.valueOf(page));
				apiRequester.handleAction(97, params);
				break;
		case 4: topics = new ArrayList<TopicDetInfo>();
				titleView.setFullHalfText("参与话题");
				params.putString("page", String.valueOf(page));
				apiRequester.handleAction(96, params);
				break;
		case 5: topics = new ArrayList<TopicDetInfo>();
				titleView.setFullHalfText("收藏话题");
				params.putString("page", String.valueOf(page));
				apiRequester.handleAction(95, params);
				break;
		case 6: titleView.setFullHalfText("浏览历史");
				browsedTopics = new ArrayList<BrowsTopicBean>();
				// A new BrowseHelper is made on every load; its rows reach the list only through
				// onCallback, the one caller of addBrowsedTopics.
				historyLoader = new BrowseHelper(this);
				historyLoader.loadHistory(1, page);
				break;
		}
	}
	
	public void setupAdapter()
	{
		switch(saveType)
		{
		case 1: products = new ArrayList<ProductInfo>();
				productAdapter = new ProductFavoriteAdapter(this, products);
				listView.setAdapter(productAdapter);
				// Product and topic lists drop row dividers; articles and history keep the
				// default.
				listView.setDividerHeight(0);
				break;
		case 2: articles = new ArrayList<InfoDetInfo>();
				articleAdapter = new InfoRankAdapter(this, articles);
				listView.setAdapter(articleAdapter);
				break;
		// saveType 3, 4 and 5 share TopicDetAdapter; only the request code sent in loadData
		// differs.
		case 5: 
		case 3: 
		case 4: topics = new ArrayList<TopicDetInfo>();
				topicAdapter = new TopicDetAdapter(this, topics);
				listView.setAdapter(topicAdapter);
				listView.setDividerHeight(0);
				break;
		case 6://初始化
			browsedTopics = new ArrayList<BrowsTopicBean>();
			browseAdapter = new BrowsedTopicAdapter(this, browsedTopics);
			listView.setAdapter(browseAdapter);
			break;
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		paused = true;
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(paused)
		{
			// Only saveType 5 reloads here; the other types reload in onActivityResult instead, so
			// each type reloads in one place.
			if(saveType == 5) loadData();
		}
	}
}
