/*
 * Deal screen fragment showing a paged product list under an auto-scrolling ad carousel. loadData
 * starts at page 1 and sends action 67. onResult clears the list on page 1, appends each returned
 * page through addProducts (which advances page) and rebuilds the carousel when ads arrive.
 * Pull-to-refresh calls loadData again, and load-more resends the same params with the current
 * page. Some failures restart sign-in through actions 19 and 21, and a successful 21 reloads the
 * data.
 */
package com.android.sexycat.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.sexycat.R;
import com.android.sexycat.adapter.AdPagerAdapter;
import com.android.sexycat.adapter.ProductFavoriteAdapter;
import com.android.sexycat.attribute.AutoViewPager.AutoScrollViewPager;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.attribute.viewpagerindicator.CirclePageIndicator;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.bean.BuyIndexBean;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.bean.UserBean;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.PauseOnScrollListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

public class DealFragment extends BaseFragment {
    //外层的父容器
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    //列表
    ListView productList;
    //请求参数
    Bundle params;
    //下一页
    int page;
    //搜索键
    RelativeLayout searchLayout;
    //适配器
    private ProductFavoriteAdapter productAdapter;
    private LoadingBar loadingBar;
    //轮播
    private AutoScrollViewPager adPager;
    private CirclePageIndicator adIndicator;
    //轮播适配器
    private AdPagerAdapter adAdapter;
    /**
     * Message 0 makes DealHandlerCallback end the pull-to-refresh animation.
     */
    Handler handler = new Handler(new DealHandlerCallback(this));
    //数据源
    ArrayList<ProductInfo> products;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_deal;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        //title
        ((SexCatTextView) findView(R.id.activity_deal_title_tv)).setFullHalfText(AppConfig.mainNavCache.retdata.m.text);
        //搜索栏
        searchLayout = findScaledView(R.id.include_main_deal_search_rl, 96, 96);
        //点击事件监听器
        searchLayout.setOnClickListener(new SearchClickListener(this));
        //顶部轮播带小圆点
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.ad_view, null);
        adPager = (AutoScrollViewPager) v.findViewById(R.id.all_ad_vp);
        adPager.setInterval(4000L);
        adPager.setDirection(1);
        adPager.setCycle(true);
        adPager.startAutoScroll();
        // Keeps the width and scales a 360 px design height by the width ratio.
        SexCatApplication.setViewSize(adPager, -10, 360);
        //下面的小圆点
        adIndicator = (CirclePageIndicator) v.findViewById(R.id.all_ad_indicator);
        // Converts the indicator's one-unit stroke to pixels, giving 3 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        adIndicator.setStrokeWidth(1 * density);
        adIndicator.setDistance(5);
        //刷新
        refreshLayout = findView(R.id.load_more_list_view_ptr_frame);
        // The refresh header stays visible for at least 1000 ms, even when data returns sooner.
        refreshLayout.setLoadingMinTime(1000);
        //刷新时的动作
        refreshLayout.setPtrHandler(new DealRefreshHandler(this));
        //设置列表为载入更多
        productList = findView(R.id.activity_main_products_lv);
        //轮播放进去
        productList.addHeaderView(v);

        // The adapter holds this same list, so later clear or addAll calls followed by
        // notifyDataSetChanged update the screen; assigning a new list object would cut that link.
        // The carousel header takes list position 0.
        products = new ArrayList<ProductInfo>();
        productAdapter = new ProductFavoriteAdapter(getActivity(), products);
        //adapter
        productList.setAdapter(productAdapter);
        //列表项点击事件
        productList.setOnItemClickListener(new ProductItemClickListener(this));
        //设置上拉加载更多
        loadMoreContainer = findView(R.id.load_more_list_view_container);
        // Image loading pauses during flings but not during ordinary scrolls, and scroll events
        // are forwarded to ProductScrollListener.
        loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),
                false, true, new ProductScrollListener(this)));
        loadMoreContainer.useDefaultHeader();
        //监听加载更多动作
        loadMoreContainer.setLoadMoreHandler(new DealLoadMoreHandler(this));
        //loadingbar
        loadingBar = findView(R.id.pb);
        //重载
        loadingBar.setReloadListener(new ReloadClickListener(this));


    }

    /**
     * Advancing page here makes the next load-more ask for the following page. After the page-1
     * result, page becomes 2.
     */
    public void addProducts(ArrayList<ProductInfo> products) {
        page++;
        this.products.addAll(products);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void loadData() {
        // A fresh Bundle is created here and the load-more handler reuses it, so it exists only
        // after this has run once.
        page = 1;
        //请求参数
        params = new Bundle();
        params.putString("page", String.valueOf(page));
        requester.handleAction(67, params);
    }

    @Override
    public <T> void onResult(int actionID, T result) {
        switch (actionID) {
            // Same sign-in chain as the application's, but failure shows the FAIL state and a
            // successful action 21 reloads the list.
            case 19:
                if (((UserBean) result).ret == 1) {
                    requester.dispatch(21);
                } else if (((UserBean) result).ret == -1 && ((UserBean) result).errorcode == 106) {
                    requester.dispatch(21);
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            case 21:
                if (((UserBean) result).ret == 1) {
                    PrefsUtil.putString("UserInformation", "name", ((UserBean) result).retdata.nickname);
                    UserSession.setAccessToken(((UserBean) result).retdata.accesstoken);
                    UserSession.setUserId(((UserBean) result).retdata.openid);
                    loadData();
                } else {
                    loadingBar.setStatus(LoadingBar.Status.FAIL);
                }
                break;
            case 67:
                // This is checked before addProducts increments page, so only a first-page result
                // clears old products.
                if (page == 1) {
                    products.clear();
                }
                // A null list shows a toast and leaves page unchanged, so the next load-more asks
                // for the same page again.
                if (((BuyIndexBean) result).retdata.list != null) {
                    addProducts(((BuyIndexBean) result).retdata.list);
                    productAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "没有更多商品", Toast.LENGTH_LONG).show();
                }
                // When no ad list comes back, the previous carousel adapter stays in place.
                if (((BuyIndexBean) result).retdata.adlist != null) {
                    adAdapter = new AdPagerAdapter(getActivity(), ((BuyIndexBean) result).retdata.adlist);
                    adPager.setAdapter(adAdapter);
                    adIndicator.setViewPager(adPager);
                }
                refreshLayout.refreshComplete();
                loadingBar.setStatus(LoadingBar.Status.SUCCESS);
                // Reports an empty result only when no products are held at all, and more pages
                // while nextpage is non-zero.
                loadMoreContainer.loadMoreFinish(products.size() == 0, ((BuyIndexBean) result).retdata.nextpage != 0 ? true : false);
                break;
            // Error 2 restarts sign-in at action 19, and errors 3, 4 and 5 restart it at 21,
            // showing LOADING. Other codes keep FAIL. Message 0 then ends the refresh animation in
            // every case.
            case -1:
                //failed
                loadingBar.setStatus(LoadingBar.Status.FAIL);
                if (((Bean) result).errorcode == 2) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(19);
                } else if (((Bean) result).errorcode == 3) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(21);
                } else if (((Bean) result).errorcode == 4) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(21);
                } else if (((Bean) result).errorcode == 5) {
                    loadingBar.setStatus(LoadingBar.Status.LOADING);
                    requester.dispatch(21);
                }
                handler.sendEmptyMessage(0);
                Log.v("ERROR ", "DealFragment");
                break;
            case -2:
                //failed
                loadingBar.setStatus(LoadingBar.Status.NETWORK_ERR);
                handler.sendEmptyMessage(0);
                Log.v("NETWORK ", "网络错误");
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
