/*
 * Shows a paged list of products for one type id, requested with ordercol "1", with
 * pull-to-refresh, load-more at the end of the list and a reload button on the loading bar.
 * reloadProducts starts at page 1 with a fresh list and sends action 68. Each 68 result appends
 * its items, hands the list to the adapter and tells the load-more container whether more pages
 * exist. An error result with errorcode 2 to 5 starts a chain through actions 19 and 21; if it
 * succeeds, the returned user data is stored and the list reloads. Failures, page results and a
 * load-more with nothing left to fetch end the pull-to-refresh by posting message 0 to
 * refreshHandler.
 */
package com.android.sexycat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.android.sexycat.R;
import com.android.sexycat.adapter.ProductFavoriteAdapter;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BuyTypeListBean;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class OrderColFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordercol;
    }

    PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMoreContainer;
    private ProductFavoriteAdapter productAdapter;
    /**
     * Page number the next request sends. reloadProducts sets it to 1 and each non-empty result
     * moves it on by one, so after page 1 arrives with items it is 2.
     */
    private int page;
    /**
     * nextpage from the latest 68 result. loadNextPage fetches again only when this is exactly 1.
     */
    private int nextPage;
    private Bundle bundle;
    private ArrayList<ProductInfo> productList;
    private LoadingBar loadingBar;
    ListView listView;
    private String typeId;
    /**
     * Sent as the ordercol parameter on every request this fragment makes, together with typeId
     * and page.
     */
    private String orderCol = "1";

    @Override
    protected void initViews(LayoutInflater inflater) {
        this.ptrFrame = this.findView(R.id.load_more_list_view_ptr_frame);
        // The refresh header stays up for at least 1000 ms even when the reply comes sooner.
        this.ptrFrame.setLoadingMinTime(1000);
        // Pulling the list down calls reloadProducts, and reaching its end calls loadNextPage, so
        // both feed into the same 68 result handling.
        this.ptrFrame.setPtrHandler(new OrderColPtrHandler(this));
        this.loadMoreContainer = this.findView(R.id.load_more_list_view_container);
        this.loadMoreContainer.useDefaultHeader();
        this.loadMoreContainer.setLoadMoreHandler(new OrderColLoadMoreHandler(this));
        this.listView = this.findView(R.id.fragemnt_ordercol_lv);
        // productList is unset at this point. reloadProducts creates it, and the adapter receives
        // it through setData once a page arrives.
        this.productAdapter = new ProductFavoriteAdapter(this.getActivity(), this.productList);
        this.listView.setAdapter(this.productAdapter);
        this.listView.setOnItemClickListener(new OrderColItemClickListener(this));
        this.loadingBar = this.findView(R.id.pb);
        // The loading bar's reload button also restarts from page 1.
        this.loadingBar.setReloadListener(new OrderColReloadClickListener(this));
    }

    private Handler refreshHandler;

    {
        // Built in an instance initializer, so the handler exists before initViews or any result
        // can post to it. Message 0 makes OrderColRefreshCallback complete the pull-to-refresh.
        this.refreshHandler = new Handler(new OrderColRefreshCallback(this));
    }

    /**
     * Adds the items to the end of productList in their order and advances page by one. Here it is
     * only called with a non-empty list, so an empty page never advances page. productList must
     * already exist, which reloadProducts guarantees.
     */
    public void appendProducts(ArrayList<ProductInfo> products) {
        this.page++;
        for (int i = 0; i < products.size(); i++) {
            this.productList.add(products.get(i));
        }
    }

    @Override
    public void loadData() {
        // The fragment must be given arguments. The typeid read here is reused by every later page
        // request.
        this.typeId = this.getArguments().getString("typeid");
        reloadProducts();
    }

    @Override
    public <T> void onResult(int action, T result) {
        boolean hasMore;
        switch (action) {
            // A failed request first sets the bar to FAIL. Errorcode 2 switches it back to LOADING
            // and dispatches 19, while 3, 4 and 5 do the same but dispatch 21 directly. Any other
            // errorcode leaves FAIL showing.
            case -1: {
                this.loadingBar.setStatus(LoadingBar.Status.FAIL);
                if (((Bean) result).errorcode == 2) {
                    this.loadingBar.setStatus(LoadingBar.Status.LOADING);
                    this.requester.dispatch(19);
                } else if (((Bean) result).errorcode == 3) {
                    this.loadingBar.setStatus(LoadingBar.Status.LOADING);
                    this.requester.dispatch(21);
                } else if (((Bean) result).errorcode == 4) {
                    this.loadingBar.setStatus(LoadingBar.Status.LOADING);
                    this.requester.dispatch(21);
                } else if (((Bean) result).errorcode == 5) {
                    this.loadingBar.setStatus(LoadingBar.Status.LOADING);
                    this.requester.dispatch(21);
                }
                // The pull-to-refresh is ended whichever errorcode arrived, including those that
                // started a follow-up request.
                refreshHandler.sendEmptyMessage(0);
                Log.v("ERROR ", "DealFragment");
            }
            break;
            // -2 shows the network error state and also ends the pull-to-refresh.
            case -2: {
                this.loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                this.refreshHandler.sendEmptyMessage(0);
                Log.v("NETWORK ", "Error");
            }
            break;
            // Result of 19: ret 1, or ret -1 together with errorcode 106, moves on to 21. Anything
            // else sets FAIL, and no refresh message is posted on this path.
            case 19:
                if (((UserBean) result).ret == 1) {
                    this.requester.dispatch(21);
                } else if ((((UserBean) result).ret == -1) && (((UserBean) result).errorcode == 106)) {
                    this.requester.dispatch(21);
                } else {
                    this.loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            // Result of 21: with ret 1, the nickname is saved under the UserInformation prefs, the
            // access token and openid go to UserSession, and the list restarts at page 1 so the
            // page is requested again.
            case 21:
                if (((UserBean) result).ret == 1) {
                    PrefsUtil.putString("UserInformation", "name", ((UserBean) result).retdata.nickname);
                    UserSession.setAccessToken(((UserBean) result).retdata.accesstoken);
                    UserSession.setUserId(((UserBean) result).retdata.openid);
                    this.reloadProducts();
                } else {
                    this.loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            case 68: {
                // Stored for loadNextPage, which reads it on the next load-more.
                this.nextPage = ((BuyTypeListBean) result).retdata.nextpage;
                // A null or empty list appends nothing and leaves page unchanged, but the adapter,
                // bar and footer are still updated below.
                if (((BuyTypeListBean) result).retdata.list != null && ((BuyTypeListBean) result).retdata.list.size() > 0) {
                    appendProducts(((BuyTypeListBean) result).retdata.list);
                }
                // setData is required because the adapter was built before productList existed,
                // and reloadProducts swaps in a new list object on every restart.
                this.productAdapter.setData(this.productList);
                this.productAdapter.notifyDataSetChanged();
                this.loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                this.refreshHandler.sendEmptyMessage(0);
                // Any non-zero nextpage counts as more data for the footer. The first argument to
                // loadMoreFinish is true only when no product has been loaded at all.
                hasMore = ((BuyTypeListBean) result).retdata.nextpage != 0;
                this.loadMoreContainer.loadMoreFinish(productList.size() == 0, hasMore);
            }
            break;
        }
    }

    @Override
    public void onRetry() {

    }

    /**
     * Sends the stored page, which appendProducts has already moved past the last page received.
     * When nextPage is not 1, the method only posts message 0 so that the refresh indicator stops.
     */
    public void loadNextPage() {
        if (this.nextPage == 1) {
            this.bundle = new Bundle();
            this.bundle.putString("typeid", this.typeId);
            this.bundle.putString("ordercol", this.orderCol);
            this.bundle.putString("page", String.valueOf(this.page));
            this.requester.handleAction(68, bundle);
        } else {
            refreshHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Restarts at page 1 with a new empty list, so rows from earlier pages disappear once the 68
     * result calls setData. Until that result arrives, the adapter still shows the old list.
     */
    public void reloadProducts() {
        this.page = 1;
        this.productList = new ArrayList<>();
        this.bundle = new Bundle();
        this.bundle.putString("typeid", this.typeId);
        this.bundle.putString("ordercol", this.orderCol);
        this.bundle.putString("page", String.valueOf(this.page));
        this.requester.handleAction(68, bundle);
    }
}
