/*
 * Shows one information type's articles as a paged list with pull-to-refresh and load-more.
 * loadData reads the type from its arguments and calls requestFirstPage. Each action 57 result
 * appends its page to items, records nextpage and resets the refresh and load-more widgets.
 * Load-more, the reload button and a renewed session all call loadNextPage, which sends
 * currentPage only while nextPage is 1. Expired-session errors run the same 19 and 21 chain as
 * InfoFragment.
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
import com.android.sexycat.submit_order.view.LoadingBar.Status;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class InfoListFragment extends BaseInfoFragment {

	// 分页
	private int currentPage;
	/**
	 * Set to 1 by requestFirstPage, then from each page result. Only a value of 1 lets
	 * loadNextPage send another request.
	 */
	private int nextPage;
	public ArrayList<InfoDetInfo> items;

	private Bundle args;

	private LoadingBar loadingBar;
	ListView listView;
	PtrClassicFrameLayout ptrFrame;
	LoadMoreListViewContainer loadMoreContainer;

	private InfoRankAdapter adapter;
	/**
	 * Message 0 makes StopRefreshCallback call ptrFrame.refreshComplete().
	 */
	private Handler handler = new Handler(new StopRefreshCallback(this));

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lv_infoindex;
	}

	@Override
	protected void initViews(LayoutInflater inflater) {
		ptrFrame =  findView(R.id.load_more_list_view_ptr_frame);
		// Keeps the refresh header up for at least 1000 ms even when the page returns sooner.
		ptrFrame.setLoadingMinTime(1000);
		ptrFrame.setPtrHandler(new RefreshHandler(this));

		loadMoreContainer = findView(R.id.load_more_list_view_container);
		loadMoreContainer.useDefaultHeader();
		loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler2(this));

		listView = findView(R.id.fragment_lv_infoindex_lv);
		// 快速滑动时暂停加载图片
		loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new ListScrollListener(this)));

		adapter = new InfoRankAdapter(getActivity(), items);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new ItemClickListener(this));

		loadingBar = findView(R.id.pb);
		loadingBar.setReloadListener(new LoadNextPageClickListener(this));
	}

	/**
	 * Counts the page as loaded, so currentPage names the next page to ask for. Example:
	 * requestFirstPage sets 1, the first result appends and makes it 2, and loadNextPage then
	 * sends page 2. An empty result skips this call, so the page number stays put.
	 */
	public void appendItems(ArrayList<InfoDetInfo> newItems) {
		currentPage ++;
		for (int i = 0; i < newItems.size(); i++) {
			items.add(newItems.get(i));
		}
	}

	@Override
	public void loadData() {
		infoType = (InfoTypeInfo) getArguments().getSerializable("InfoTypeInfo");
		requester = new ApiRequester(this);
		requestFirstPage();
	}

	@Override
	public <T> void onResult(int actionId, T result) {
		switch (actionId) {
		case -2:
			loadingBar.setStatus(Status.NETWORK_ERR);
			Log.v("NETWORK ", "Error");
			break;
		case -1:

			// As in InfoFragment, codes 2 to 5 turn FAIL into LOADING and start the login chain:
			// code 2 through action 19, codes 3 to 5 through action 21.
			loadingBar.setStatus(Status.FAIL);

			if (((Bean) result).errorcode == 2) {
				loadingBar.setStatus(Status.LOADING);
				requester.dispatch(19);
			} else if (((Bean) result).errorcode == 3) {
				loadingBar.setStatus(Status.LOADING);
				requester.dispatch(21);
			} else if (((Bean) result).errorcode == 4) {
				loadingBar.setStatus(Status.LOADING);
				requester.dispatch(21);
			} else if (((Bean) result).errorcode == 5) {
				loadingBar.setStatus(Status.LOADING);
				requester.dispatch(21);
			}
			// Stops any pull-to-refresh spinner on every error result, whatever the code.
			handler.sendEmptyMessage(0);

			Log.v("ERROR ", "DealFragment");
			break;
		case 19:
			if (((UserBean) result).ret == 1) {
				requester.dispatch(21);
			} else if (((UserBean) result).ret == -1
					&& ((UserBean) result).errorcode == 106) {
				requester.dispatch(21);
			} else {
				loadingBar.setStatus(Status.FAIL);
			}
			break;
		case 21:
			if (((UserBean) result).ret == 1) {
				PrefsUtil.putString("UserInformation", "name",
						((UserBean) result).retdata.nickname);
				UserSession.setAccessToken(((UserBean) result).retdata.accesstoken);
				UserSession.setUserId(((UserBean) result).retdata.openid);
				// Resumes paging rather than restarting, so rows loaded before the session lapsed
				// are kept.
				loadNextPage();
			} else {
				loadingBar.setStatus(Status.FAIL);
			}
			break;
		case 57:
			// A result without retdata is ignored entirely, leaving the loading bar and the
			// refresh spinner as they were.
			if ((((InformationListBean) result).retdata) != null) {
				// A nextpage of 1 lets loadNextPage request more; any other value, including 0,
				// makes it only stop the spinner.
				nextPage = ((InformationListBean) result).retdata.nextpage;
				// 请求成功，更新页数
				if (((InformationListBean) result).retdata.list != null
						&& ((InformationListBean) result).retdata.list.size() > 0) {
					appendItems(((InformationListBean) result).retdata.list);
				}
				adapter.setData(items);
				adapter.notifyDataSetChanged();
				loadingBar.setStatus(Status.SUCCESS);
				ptrFrame.refreshComplete();
				// The first argument tells the container whether the list is empty, the second
				// whether more pages exist: nextpage 0 gives false, any other value true.
				loadMoreContainer.loadMoreFinish(
						items.size() == 0,
						((InformationListBean) result).retdata.nextpage == 0 ? false
								: true);
			}
			break;
		}
	}

	@Override
	public void onRetry() {

	}

	/**
	 * 加载下一页数据
	 */
	public void loadNextPage() {
		// 判断是否还有下一页，有的话继续请求下一页，否则等待刷新
		if (nextPage == 1) {
			// typeid and page are the request parameters; page is currentPage, which appendItems
			// has already moved past the last appended page.
			args = new Bundle();
			args.putString("typeid", infoType.id);
			args.putString("page", String.valueOf(currentPage));
			requester.handleAction(57, args);

		} else {
			// Nothing is requested here; only the spinner is stopped.
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * 重新请求第一页加载数据
	 */
	public void requestFirstPage() {
		// Resets to page 1 with a new empty list. The adapter keeps showing the old list until the
		// first page result calls setData. nextPage 1 lets a session renewal resend this page.
		currentPage = 1;
		nextPage = 1;
		items = new ArrayList<InfoDetInfo>();
		args = new Bundle();
		args.putString("typeid", infoType.id);
		args.putString("page", String.valueOf(currentPage));
		requester.handleAction(57, args);
	}

}
