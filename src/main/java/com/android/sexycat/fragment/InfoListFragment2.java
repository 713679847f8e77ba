/*
 * Shows one information type's articles as a paged list, with pull-to-refresh, load-more at the
 * bottom and a loading bar for errors. refresh resets the list and asks for page 1. loadMore asks
 * for page currentPage while nextPage is 1. Both replies arrive in onResult as code 57, which
 * appends the items and updates the adapter and both indicators. A -1 error may start a chain of
 * requests 19 and 21 that renews the session and ends in loadMore.
 */
package com.android.sexycat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.android.sexycat.R;
import com.android.sexycat.adapter.InfoRankAdapter;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.InfoDetInfo;
import com.android.sexycat.bean.InfoTypeInfo;
import com.android.sexycat.bean.InformationListBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.request.ApiRequester;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class InfoListFragment2 extends BaseInfoFragment {

	/**
	 * Package-private so RefreshListener can check whether the list is scrolled to its top.
	 */
	ListView listView;
	 /**
	  * Package-private so ListHandlerCallback can stop its indicator.
	  */
	 PtrClassicFrameLayout refreshLayout; 
	 private LoadingBar loadingBar;
	private LoadMoreListViewContainer loadMoreContainer;
	private InfoRankAdapter adapter;
	
	/**
	 * Message 0 goes to ListHandlerCallback, which calls refreshLayout.refreshComplete(). The error path and the
	 * no-more-pages path both end the refresh indicator this way.
	 */
	private Handler handler = new Handler(new ListHandlerCallback(this));
	private Bundle requestParams;
	
	/**
	 * refresh replaces this with a new list each time, so case 57 must hand it to the adapter
	 * again through setData.
	 */
	public ArrayList<InfoDetInfo> infoList;
	/**
	 * Page number sent with the next request. It starts at 1 and goes up only when a page brings
	 * items.
	 */
	private int currentPage;
	private int nextPage;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lv_infoindex;
	}

	@Override
	protected void initViews(LayoutInflater inflater) {
		
        refreshLayout = findView(R.id.load_more_list_view_ptr_frame);
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setPtrHandler(new RefreshListener(this));
        
        loadMoreContainer = findView(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreListener(this));
        listView = findView(R.id.fragment_lv_infoindex_lv);
        loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),false,true));
        adapter = new InfoRankAdapter(getActivity(), infoList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new InfoItemClickListener(this));
        
        loadingBar = findView(R.id.pb);
        
        loadingBar.setReloadListener(new ReloadClickListener3(this));
	}

	/**
	 * currentPage is raised before copying, so once page 1's items arrive the next request asks
	 * for page 2. Items are added in order, with no check for duplicates.
	 */
	public void appendList(ArrayList<InfoDetInfo> newItems){
		currentPage ++;
		for(int i = 0; i < newItems.size(); i++){
			infoList.add(newItems.get(i));
		}
	}
	
	@Override
	public void loadData() {
		// infoType must be set here before refresh, loadMore or a pull runs, because they all read
		// infoType.id.
		infoType=(InfoTypeInfo) getArguments().getSerializable("InfoTypeInfo");
		
		requester = new ApiRequester(this);
		refresh();
	
	}

	@Override
	public <T> void onResult(int what, T data) {
		switch (what) {
		
		case -2:
			loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
			Log.v("NETWORK ","Error");
			break;
			
		case -1:
			// 判断错误码
			loadingBar.setStatus(LoadingBar.Status.FAIL);
			// The bar is set to FAIL first, and only errorcodes 2 to 5 switch it back to LOADING.
			// For example, 2 requests 19, 4 goes straight to 21, and 7 stays at FAIL.
			if(((Bean)data).errorcode == 2){
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				requester.dispatch(19);
			}else if(((Bean)data).errorcode == 3){
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				requester.dispatch(21);
			}else if(((Bean)data).errorcode == 4){
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				requester.dispatch(21);
			}else if(((Bean)data).errorcode == 5){
				loadingBar.setStatus(LoadingBar.Status.LOADING);
				requester.dispatch(21);
			}
			// Sent for every -1 result, so the pull indicator stops even while a retry chain is
			// running.
			handler.sendEmptyMessage(0);
			Log.v("ERROR ","DealFragment");
			break;
			
		case 19:
			if (((UserBean)data).ret ==1){
				requester.dispatch(21);
			}else if(((UserBean)data).ret == -1 && ((UserBean)data).errorcode == 106){
				requester.dispatch(21);
			}
			else {
				loadingBar.setStatus(LoadingBar.Status.FAIL);
			}
			break;
			
		case 21:
			if(((UserBean)data).ret == 1){
		    	// The nickname, access token and user id are stored before loadMore repeats the
		    	// page request.
		    	PrefsUtil.putString("UserInformation", "name", ((UserBean)data).retdata.nickname);
				
			    UserSession.setAccessToken(((UserBean)data).retdata.accesstoken);
			    UserSession.setUserId(((UserBean)data).retdata.openid);
			   
			    loadMore();				// 重新获取文章列表
			}else{
				loadingBar.setStatus(LoadingBar.Status.FAIL);
			}
			break;
			
		case 57:
			if(((InformationListBean)data).retdata != null){
				nextPage = ((InformationListBean)data).retdata.nextpage;
				// An empty or missing list skips appendList, so currentPage stays the same and the
				// next request asks for the same page again.
				if(((InformationListBean)data).retdata.list != null && ((InformationListBean)data).retdata.list.size() >0){
				appendList(((InformationListBean)data).retdata.list);
				}
				adapter.setData(infoList);
				adapter.notifyDataSetChanged();
			loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			refreshLayout.refreshComplete();
			// The first argument is whether the whole list is empty; the second is whether
			// nextpage is non-zero. For example, 12 items with nextpage 0 means the list is not
			// empty and there are no more pages.
			loadMoreContainer.loadMoreFinish(infoList.size() == 0,((InformationListBean)data).retdata.nextpage !=0?true:false);
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onRetry() {
	}

	public void loadMore(){
		// A request goes out only when nextPage is 1. For example, after page 1 brought items and
		// nextpage came back as 1, page 2 is requested. Any other value only ends the pull
		// indicator.
		if (nextPage == 1){
		requestParams = new Bundle();
		requestParams.putString("typeid", infoType.id);
		requestParams.putString("page", String.valueOf(currentPage));
		requester.handleAction(57, requestParams);
		}
		else handler.sendEmptyMessage(0);
	}
	
	/**
	 * currentPage and the list are reset before the request, so the first page is appended to an
	 * empty list. nextPage becomes 1, so that loadMore after a session renewal resends page 1.
	 */
	public void refresh() {
		    currentPage = 1;
		    nextPage = 1;
		    // A new list object, not a cleared one, so the adapter keeps showing the old rows
		    // until case 57 calls setData.
		    infoList = new ArrayList<InfoDetInfo>();
			requestParams = new Bundle();
			requestParams.putString("typeid", infoType.id);
			requestParams.putString("page", String.valueOf(currentPage));
			requester.handleAction(57, requestParams);
	}
}
