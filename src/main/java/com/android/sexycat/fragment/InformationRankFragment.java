/*
 * Shows a ranked article list that comes from one request, 58, with no paging and with pulling
 * turned off. Results and errors both reach onResult. Errorcodes 2 to 5 start the same chain of
 * requests 19 and 21 used by the paged list, and a successful 21 calls loadData again. The loading
 * bar's reload button, through RankReloadListener, also calls loadData.
 */
package com.android.sexycat.fragment;

import android.util.Log;
import android.view.LayoutInflater;

import com.android.sexycat.R;
import com.android.sexycat.adapter.RankedInfoAdapter;
import com.android.sexycat.attribute.pulltorefreshmaster.PullToRefreshBase;
import com.android.sexycat.attribute.pulltorefreshmaster.PullToRefreshListView;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.InformationRankBean;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

public class InformationRankFragment extends BaseFragment {
	PullToRefreshListView listView;
	InformationRankBean rankInfo;
	private LoadingBar loadingBar;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_informationrank;
	}
	@Override
	protected void initViews(LayoutInflater inflater) {
		 listView = findView(R.id.fragment_informationrank_det_lv);  
		 listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),false,true));
		 // Mode DISABLED turns off pulling, so the list reloads only when loadData runs.
		 listView.setMode(PullToRefreshBase.Mode.DISABLED);
		 listView.setShowIndicator(false);
		listView.setOnItemClickListener(new RankItemClickListener(this));
		

		loadingBar = findView(R.id.pb);
		loadingBar.setReloadListener(new RankReloadListener(this));
	}

	@Override
	public void loadData() {
		 // This is also the retry path: the reload button and a successful case 21 both call
		 // loadData() again.
		 requester.dispatch(58);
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
			// FAIL is replaced by LOADING only for errorcodes 2 to 5. Code 2 goes through 19
			// first; codes 3 to 5 go straight to 21.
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
			Log.v("ERROR ","DealFragment");
			break;
			
		case 19:
			// Request 19 leads on to 21 when ret is 1, or when ret is -1 with errorcode 106. Any
			// other reply ends in FAIL.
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
		    	// The nickname, access token and user id are stored before loadData sends request
		    	// 58 again.
		    	PrefsUtil.putString("UserInformation", "name", ((UserBean)data).retdata.nickname);
				
			    UserSession.setAccessToken(((UserBean)data).retdata.accesstoken);
			    UserSession.setUserId(((UserBean)data).retdata.openid);
			   
			    loadData();				// 重新获取文章列表
			}else{
				loadingBar.setStatus(LoadingBar.Status.FAIL);
			}
			break;
			
		case 58:
		    // Each result builds a new adapter over rankInfo.retdata.list, so a reload replaces
		    // the rows instead of adding to them.
		    rankInfo = (InformationRankBean) data;
		    RankedInfoAdapter adapter = new RankedInfoAdapter(getActivity(), rankInfo.retdata.list);
		    listView.setAdapter(adapter);
		    loadingBar.setStatus(LoadingBar.Status.SUCCESS);
			break;
		}	
		
	}

	@Override
	public void onRetry() {
	}

}
