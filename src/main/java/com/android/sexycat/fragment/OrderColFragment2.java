/*
 * Shows a paged product list for one type id, requested with the ordercol value held in orderCol
 * ("4" by default), with pull-to-refresh, load-more and a loading bar. initViews connects those
 * widgets to listener classes that call reload and loadNextPage on this fragment. loadData reads
 * the type id and calls reload; the case-68 reply then fills products, updates the adapter and
 * tells the load-more container whether more pages exist. Error replies can chain through requests
 * 19 and 21, and a successful 21 saves user details before reloading. refreshAdapter can swap in a
 * new adapter over the current list.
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

public class OrderColFragment2 extends BaseFragment {
    /**
     * Package-visible so OrderColMessageHandler and OrderColRefreshHandler can reach it.
     */
    PtrClassicFrameLayout ptrFrame;

    private LoadMoreListViewContainer loadMoreContainer;

    ListView listView;

    private LoadingBar loadingBar;
    /**
     * Public, so other code can change the "ordercol" value sent with later requests; its default
     * is "4".
     */
    public String orderCol = "4";
    private String typeId;
    /**
     * Null until reload creates it; after that it is only appended to until the next reload.
     */
    ArrayList<ProductInfo> products;
    Bundle params;

    /**
     * Starts at 0, but reload sets it to 1 before the first request; appendProducts then raises it
     * by one for each non-empty page.
     */
    private int page;
    /**
     * Holds the nextpage value of the latest reply; it stays 0 before any reply, which makes
     * loadNextPage skip the request.
     */
    private int nextPage;

    ProductFavoriteAdapter adapter;


    /**
     * Messages with code 0 end the pull-to-refresh animation through OrderColMessageHandler.
     */
    private Handler handler = new Handler(new OrderColMessageHandler(this));

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ordercol;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {

        ptrFrame = findView(R.id.load_more_list_view_ptr_frame);
        // The refresh header is kept on screen for at least 1000 ms.
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setPtrHandler(new OrderColRefreshHandler(this));



        loadMoreContainer = findView(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();
        loadMoreContainer.setLoadMoreHandler(new OrderColLoadMoreHandler2(this));
        listView = findView(R.id.fragemnt_ordercol_lv);
        // The adapter is created with the current products reference; later replies pass it the
        // current list through setData.
        adapter = new ProductFavoriteAdapter(getActivity(), products);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderColItemClickListener2(this));
        loadingBar = findView(R.id.pb);
        loadingBar.setReloadListener(new OrderColReloadClickListener2(this));
    }


    /**
     * Adds a page's items to the end of products and moves page forward by one. For example, page
     * 1 with 10 new items becomes page 2, so the next request asks for page "2".
     */
    public void appendProducts(ArrayList<ProductInfo> newProducts) {
        page += 1;
        for (int i = 0; i < newProducts.size(); i++) {
            products.add(newProducts.get(i));
        }
    }


    @Override
    public void loadData() {
        // Precondition: the fragment must have been given arguments with a "typeid" string; typeId
        // is set only here.
        typeId = this.getArguments().getString("typeid");
        reload();
    }

    /**
     * Intentionally does nothing; retries come from the reload view, pull-to-refresh and the error
     * chain in onResult.
     */
    @Override
    public void onRetry() {
    }

    @Override
    public <T> void onResult(int requestCode, T response) {
            switch (requestCode) {
                // On a network error, marks the bar NETWORK_ERR and ends the refresh animation.
                case -2: {
                    loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                    handler.sendEmptyMessage(0);
                    Log.v("NETWORK ", "Error");
                }
                break;
                // FAIL is shown unless errorcode is 2 (which dispatches request 19) or 3, 4 or 5
                // (each dispatches request 21); those cases switch back to LOADING. The animation
                // is ended either way.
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
                // Request 21 follows from ret 1 or from ret -1 together with errorcode 106; any
                // other combination leaves the bar at FAIL.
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
                // On ret 1, saves the nickname to preferences and the access token and openid to
                // UserSession, then reloads from page one; otherwise shows FAIL.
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
                    // Stored before the list check, so even an empty page updates what
                    // loadNextPage sees.
                    nextPage = ((BuyTypeListBean) response).retdata.nextpage;
                    // When the list is null or empty, page does not advance, and the next
                    // loadNextPage repeats the same page number.
                    if (((BuyTypeListBean) response).retdata.list != null && ((BuyTypeListBean) response).retdata.list.size() > 0) {
                        appendProducts(((BuyTypeListBean) response).retdata.list);
                    }
                    // reload() replaces products with a new list, so the adapter is pointed at
                    // it again here, even for an empty page. Otherwise it would keep showing the
                    // previous list.
                    adapter.setData(products);
                    adapter.notifyDataSetChanged();
                    loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                    handler.sendEmptyMessage(0);
                    // The first flag (products empty) is true only if no item has ever been
                    // received since the last reload; the second is true whenever nextpage is
                    // nonzero.
                    loadMoreContainer.loadMoreFinish((products.size() == 0), ((BuyTypeListBean) response).retdata.nextpage != 0);
                    break;
                }
            }
    }


    public void loadNextPage() {
        // the server reports nextpage == 1 while more pages remain
        if (nextPage == 1) {
            // Each request gets its own Bundle holding typeid, ordercol and the current page, all
            // as strings.
            params = new Bundle();
            params.putString("typeid", typeId);
            params.putString("ordercol", orderCol);
            params.putString("page", String.valueOf(page));
            requester.handleAction(68, params);
        } else {
            // No further page is available, so only the refresh animation is ended.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Resets page to 1 and products to a new empty list, then requests the first page; the visible
     * rows change only when the reply is handled.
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
    /**
     * Builds a new adapter over the current products list and attaches it. The item click listener
     * stays because it belongs to listView, and later setData calls reach the new adapter because
     * the field is replaced.
     */
    public void refreshAdapter() {
        adapter = new ProductFavoriteAdapter(getActivity(), products);
        listView.setAdapter(adapter);
    }

}
