/*
 * Shows a paged list of products for one type id, requested with ordercol "2", with
 * pull-to-refresh, load-more and a loading bar. initViews wires the frame, the load-more
 * container, the list and the bar to small listener classes that call back into reload and
 * loadNextPage. loadData reads the type id and calls reload, which resets to page one and sends
 * request 68. The case-68 branch of onResult appends each page to products, refreshes the adapter
 * and reports back to the load-more container. Certain error replies chain through requests 19 and
 * 21, and a successful 21 stores user details and reloads.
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

public class OrderColAltFragment extends BaseFragment {
    /**
     * Package-visible so the listener classes can end its refresh animation and check whether a
     * pull may start.
     */
    PtrClassicFrameLayout ptrFrame;

    private LoadMoreListViewContainer loadMoreContainer;

    ListView listView;

    private LoadingBar loadingBar;
    /**
     * Sent as the "ordercol" parameter of every list request; fixed at "2" here.
     */
    private String orderCol = "2";
    private String typeId;
    /**
     * reload replaces this with a new list and appendProducts grows it; it is null until the first
     * reload.
     */
    ArrayList<ProductInfo> products;
    Bundle params;

    /**
     * Next page number to request. It starts at 1, reload resets it, and it rises by one for each
     * non-empty page received.
     */
    private int page = 1;
    /**
     * Copied from each page reply. It is 0 until the first reply arrives, so loadNextPage sends
     * nothing before then.
     */
    private int nextPage;

    ProductFavoriteAdapter adapter;


    /**
     * The callback runs on the Looper of the thread that creates the fragment; message 0 ends the
     * refresh animation.
     */
    private Handler handler = new Handler(new AltOrderColMessageHandler(this));

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordercol;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {


        ptrFrame = findView(R.id.load_more_list_view_ptr_frame);




        // The refresh header stays visible for at least 1000 ms, even when the reply arrives
        // sooner.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new AltOrderColRefreshHandler(this));



        loadMoreContainer = findView(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new AltOrderColLoadMoreHandler(this));
        listView = findView(R.id.fragemnt_ordercol_lv);
        // The adapter is built with whatever products holds now; the case-68 branch later hands it
        // the current list through setData.
        adapter = new ProductFavoriteAdapter(getActivity(), products);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AltOrderColItemClickListener(this));
        loadingBar = findView(R.id.pb);
        loadingBar.setReloadListener(new AltOrderColReloadClickListener(this));
    }

    /**
     * Appends one page's items to products in order and advances page, so the next loadNextPage
     * asks for the following page. For example, page is 1 after reload, and a reply of 10 items
     * makes it 2 and grows products to 10. Duplicates are not filtered.
     */
    public void appendProducts(ArrayList<ProductInfo> newProducts) {
        page += 1;
        for (int i = 0; i < newProducts.size(); i++) {
            products.add(newProducts.get(i));
        }
    }


    @Override
    public void loadData() {
        // Requires the fragment's arguments to carry a "typeid" string; every later request reuses
        // the value read here.
        typeId = this.getArguments().getString("typeid");
        reload();
    }

    /**
     * Left empty, so retrying happens only through the reload view and pull-to-refresh.
     */
    @Override
    public void onRetry() {

    }

    @Override
    public <T> void onResult(int requestCode, T response) {
        switch (requestCode) {
            // On a network failure, shows the network-error state and stops the refresh animation.
            case -2: {
                loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                handler.sendEmptyMessage(0);
                Log.v("NETWORK ", "Error");
            }
            break;
            // The bar shows FAIL first. Errorcode 2 switches it back to LOADING and dispatches
            // request 19; errorcodes 3, 4 and 5 switch it back and dispatch request 21; any other
            // code leaves FAIL. Message 0 is posted in every case.
            case -1: {
                loadingBar.setStatus(LoadingBar.Status.FAIL);
                if (((Bean) response).errorcode == 2) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(19);
                } else if (((Bean) response).errorcode == 3) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(21);
                } else if (((Bean) response).errorcode == 4) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(21);
                } else if (((Bean) response).errorcode == 5) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(21);
                }
                handler.sendEmptyMessage(0);
                Log.v("ERROR ", "DealFragment");
            }
            break;
            // For the reply to request 19, ret 1 and also ret -1 with errorcode 106 both go on to
            // request 21; anything else shows FAIL.
            case 19: {
                if (((UserBean) response).ret == 1) {
                    requester.dispatch(21);
                } else if (((UserBean) response).ret == -1 && ((UserBean) response).errorcode == 106) {
                    requester.dispatch(21);
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
            }
            break;
            // When the reply to request 21 has ret 1, the nickname goes to preferences and the
            // access token and openid to UserSession; then reload retries the list from page one.
            case 21: {
                if (((UserBean) response).ret == 1) {
                    PrefsUtil.putString("UserInformation", "name", ((UserBean) response).retdata.nickname);
                    UserSession.setAccessToken(((UserBean) response).retdata.accesstoken);
                    UserSession.setUserId(((UserBean) response).retdata.openid);
                    reload();
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
            }
            break;
            case 68: {
                // Stored for loadNextPage whether or not this page held any items.
                nextPage = ((BuyTypeListBean) response).retdata.nextpage;
                // A null or empty list leaves both products and page unchanged, so a later
                // loadNextPage asks for the same page number again.
                if (((BuyTypeListBean) response).retdata.list != null && ((BuyTypeListBean) response).retdata.list.size() > 0) {
                    appendProducts(((BuyTypeListBean) response).retdata.list);
                }
                // reload() creates a new products list, so the adapter must be given it again
                // here, even when the page is empty.
                adapter.setData(products);
                adapter.notifyDataSetChanged();
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                handler.sendEmptyMessage(0);
                // The first flag is true only when nothing at all has been loaded; the second is
                // true for any nonzero nextpage. For example, a page of items with nextpage 1
                // gives (false, true).
                loadMoreContainer.loadMoreFinish((products.size() == 0), ((BuyTypeListBean) response).retdata.nextpage != 0);
                break;
            }
        }
    }


    public void loadNextPage() {
        // the server reports nextpage == 1 while more pages remain
        if (nextPage == 1) {
            // A fresh Bundle is built for each request, so values from an earlier request are not
            // carried over.
            params = new Bundle();
            params.putString("typeid", typeId);
            params.putString("ordercol", orderCol);
            params.putString("page", String.valueOf(page));
            requester.handleAction(68, params);
        } else {
            // With nothing to fetch, message 0 still ends any running refresh animation.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Starts over by setting page back to 1 and making a new empty products list, then requests
     * page 1. The screen keeps its old rows until the reply arrives.
     */
    public void reload() {
        page = 1;
        products = new ArrayList<>();
        params = new Bundle();
        params.putString("typeid", typeId);
        params.putString("ordercol", orderCol);
        params.putString("page", String.valueOf(page));
        requester.handleAction(68, params);
    }

}
