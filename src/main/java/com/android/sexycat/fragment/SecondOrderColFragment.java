/*
 * Lists the products of one type id page by page, requested with ordercol "3", using
 * pull-to-refresh, a load-more footer and a reload button on the loading bar. reloadProducts
 * resets to page 1 with a new list and sends action 68. Each 68 result appends its items, passes
 * the list to the adapter and reports to the container whether another page exists. Errorcodes 2
 * to 5 on a failed request lead through actions 19 and 21; a good 21 result stores the user data
 * and reloads. Failures, page results and a load-more with no further page stop the
 * pull-to-refresh by posting message 0 to refreshHandler.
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

public class SecondOrderColFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordercol;
    }

    PtrClassicFrameLayout ptrFrame;
    private LoadMoreListViewContainer loadMoreContainer;
    ProductFavoriteAdapter productAdapter;
    /**
     * Page number for the next request. It is reset to 1 on reload and grows by one for each
     * result that carries items.
     */
    private int page;
    /**
     * nextpage of the most recent 68 result. A further page is requested only when this equals 1.
     */
    private int nextPage;
    Bundle bundle;
    ArrayList<ProductInfo> productList;
    private LoadingBar loadingBar;
    ListView listView;
    private String typeId;
    /**
     * Sent as ordercol with every request from this fragment.
     */
    private String orderCol = "3";

    /**
     * Called before any data arrives. The list, pull-to-refresh frame, load-more container and
     * loading bar are all wired here.
     */
    @Override
    protected void initViews(LayoutInflater inflater) {
        this.ptrFrame = this.findView(R.id.load_more_list_view_ptr_frame);
        // Keeps the refresh header visible for at least 1000 ms.
        this.ptrFrame.setLoadingMinTime(1000);
        this.ptrFrame.setPtrHandler(new ListFragmentRefreshHandler(this));
        this.loadMoreContainer = this.findView(R.id.load_more_list_view_container);
        this.loadMoreContainer.useDefaultHeader();
        this.loadMoreContainer.setLoadMoreHandler(new ListFragmentLoadMoreHandler(this));
        this.listView = this.findView(R.id.fragemnt_ordercol_lv);
        // productList is unset at this point. reloadProducts creates it, and setData hands it to
        // the adapter when a page arrives.
        this.productAdapter = new ProductFavoriteAdapter(this.getActivity(), productList);
        // The adapter is created while productList has not been set yet. The 68 result later
        // supplies the list through setData.
        this.listView.setAdapter(this.productAdapter);
        this.listView.setOnItemClickListener(new ListFragmentItemClickListener(this));
        this.loadingBar = this.findView(R.id.pb);
        this.loadingBar.setReloadListener(new ListFragmentReloadClickListener(this));
    }

    /**
     * Posting message 0 here completes the pull-to-refresh. Failures, page results and a load-more
     * with nothing left all do so.
     */
    private Handler refreshHandler;

    {
        // Set in an instance initializer, so the handler is ready before initViews runs or any
        // result comes back.
        this.refreshHandler = new Handler(new ListFragmentMessageHandler(this));
    }

    /**
     * Appends the items in order and advances page once. Only non-empty lists reach it, so a page
     * with no items does not advance page.
     */
    public void appendProducts(ArrayList<ProductInfo> products) {
        this.page++;
        for (int i = 0; i < products.size(); i++) {
            this.productList.add(products.get(i));
        }
    }

    @Override
    public void loadData() {
        // The typeid argument must be present; it is kept for all later page requests.
        this.typeId = this.getArguments().getString("typeid");
        reloadProducts();
    }

    @Override
    public <T> void onResult(int action, T result) {
        boolean hasMore;
        switch (action) {
            // Failure: FAIL is shown first. Errorcode 2 goes back to LOADING and dispatches 19,
            // and errorcodes 3 to 5 go back to LOADING and dispatch 21. Any other code stays at
            // FAIL.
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
                // The pull-to-refresh ends on every failure, even when a follow-up request was
                // just dispatched.
                refreshHandler.sendEmptyMessage(0);
                Log.v("ERROR ", "DealFragment");
            }
            break;
            // Network failure shows NETWORK_ERR and stops the refresh.
            case -2: {
                this.loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                this.refreshHandler.sendEmptyMessage(0);
                Log.v("NETWORK ", "Error");
            }
            break;
            // A 19 result continues to 21 when ret is 1, or when ret is -1 with errorcode 106.
            // Otherwise FAIL stays on screen and no refresh message is sent.
            case 19:
                if (((UserBean) result).ret == 1) {
                    this.requester.dispatch(21);
                } else if ((((UserBean) result).ret == -1) && (((UserBean) result).errorcode == 106)) {
                    this.requester.dispatch(21);
                } else {
                    this.loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            // A successful 21 result saves the nickname in the UserInformation prefs and stores
            // the access token and openid in UserSession, then reloads from page 1.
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
                // Kept so that the next load-more knows whether to fetch.
                this.nextPage = ((BuyTypeListBean) result).retdata.nextpage;
                // When the list is null or empty, nothing is appended and page stays the same. The
                // adapter and footer are still refreshed.
                if (((BuyTypeListBean) result).retdata.list != null && ((BuyTypeListBean) result).retdata.list.size() > 0) {
                    appendProducts(((BuyTypeListBean) result).retdata.list);
                }
                // Needed because reloadProducts replaces productList with a new object, and the
                // adapter started out without any list.
                this.productAdapter.setData(productList);
                this.productAdapter.notifyDataSetChanged();
                this.loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                this.refreshHandler.sendEmptyMessage(0);
                // Any non-zero nextpage tells the footer that more data exists. The first argument
                // is true only when productList is still empty.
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
     * Sends the stored page, which is already one past the last page received. When nextPage is
     * not 1, it only posts message 0 so the refresh header closes.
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
     * Resets page to 1 and creates a new empty list. Old rows stay visible until the 68 result
     * passes the new list to the adapter.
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
