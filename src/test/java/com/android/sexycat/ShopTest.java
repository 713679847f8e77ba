/*
 * Tests the shop tab under Robolectric against the stub server. The helpers open the search dialog
 * and build the next started activity after asserting its class. They unwrap list adapters from
 * their load-more footer, flatten visible row texts into one "text|" string, trigger paging by
 * faking a scroll to the end, and open a product's detail page from the shop tab list. Tests add
 * products or favourites to server.state under its lock and then launch the app. They check
 * category paging of 20 and then 5 rows, search results, favourite toggling, mall links and
 * comment posting.
 */
package com.android.sexycat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.ClassificationDetailsListActivity;
import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.activity.ProductCommentActivity;
import com.android.sexycat.activity.SearchHotPotActivity;
import com.android.sexycat.activity.ShopWebActivity;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.bean.BuySearchListBean;
import com.android.sexycat.bean.ProductInfo;
import com.android.sexycat.submit_order.activity.OrderSubmitActivity;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.srain.cube.views.ptr.PtrFrameLayout;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop from the shop tab: categories with their sort tabs, product search, product detail and comments (issue 6). */
public class ShopTest extends AppTest {

    /** The search icon's dialog on the shop tab, with its grids loaded. */
    private static Dialog searchDialog(MainActivity main) throws Exception {
        // The search icon shows a dialog rather than a screen, so it is read as the latest dialog.
        // The wait ends once its category grid has items.
        main.findViewById(R.id.include_main_deal_search_rl).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        final GridView hot = (GridView) dialog.findViewById(R.id.activity_main_dialog_searchclassification_gv);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 0);
        return dialog;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails fast if the last start was a different screen. The screen is then built from that
        // intent, so it gets the real extras.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list's own adapter, without the load-more footer. */
    private static ListAdapter items(ListView list) {
        // A ListView wraps its adapter in a HeaderViewListAdapter once a footer is added.
        // Unwrapping it makes counts and positions cover the data rows only.
        return list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
    }

    /** The texts of the visible text views, one string. */
    private static void texts(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all of its children. For example, a
        // row with visible texts "a" and "b" and a gone "c" gives "a|b|".
        if (v.getVisibility() != View.VISIBLE) {
            return;
        } else if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items(list).getCount(); i++) {
            // A fresh view is made for every position with no view to recycle, so the text
            // reflects the adapter's data rather than what is on screen.
            texts(items(list).getView(i, null, list), sb);
        }
        return sb.toString();
    }

    private static void loadMore(ListView list) {
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Reports the last adapter position as visible and then an idle scroll state, which makes
        // the list's listener load the next page. The count here includes the footer: with 20 rows
        // and a footer, the first visible position is 20 of 21.
        scroll.onScroll(list, list.getAdapter().getCount() - 1, 1, list.getAdapter().getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** The product screen of the shop tab's row for the product, loaded. */
    private static GoodDetailsActivity openProduct(String id) throws Exception {
        MainActivity main = StartTest.launch();
        final ListView list = (ListView) main.findViewById(R.id.activity_main_products_lv);
        // More than one row means products have loaded beside the list's other entries.
        waitFor(() -> StartTest.rows(list) > 1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only ProductInfo rows are compared. The loop does not stop at a match, so every
            // matching row is clicked, and next reads the latest start.
            if (list.getAdapter().getItem(i) instanceof ProductInfo && ((ProductInfo) list.getAdapter().getItem(i)).id.equals(id)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        final GoodDetailsActivity detail = next(main, GoodDetailsActivity.class);
        // The detail page hides its progress bar once the product has loaded.
        waitFor(() -> detail.findViewById(R.id.pb).getVisibility() == View.GONE);
        return detail;
    }

    /** The users save the product. */
    static void saveProduct(String productid, String... userids) {
        // Adds one favourite per user id, so the product counts as saved by each of them.
        synchronized (server) {
            for (String userid : userids) {
                State.Fav fav = new State.Fav();
                fav.userid = userid;
                fav.id = productid;
                server.state.productFavs.add(fav);
            }
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryFromTheDialogListsItsProductsAndPages() throws Exception {
        synchronized (server) {
            // Adds 22 products of type 1 with ids 100 to 121 and prices ¥10 to ¥31, so the
            // category needs more than one page.
            for (int i = 0; i < 22; i++) {
                State.Product p = new State.Product();
                p.id = String.valueOf(100 + i);
                p.typeid = "1";
                p.name = "护肤小样" + i;
                p.sellingpoin = "小样";
                p.price = "¥" + (10 + i);
                p.productprice = (10 + i) + ".00";
                p.url = "201507/5/55a0000009001.jpg";
                p.sort = 50;
                p.createtime = "2015-08-01 09:00:00";
                server.state.products.add(p);
            }
        }
        MainActivity main = StartTest.launch();
        Dialog dialog = searchDialog(main);
        GridView hot = (GridView) dialog.findViewById(R.id.activity_main_dialog_searchclassification_gv);
        // The first grid item opens the 护肤 category that these products belong to.
        hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
        ClassificationDetailsListActivity category = next(main, ClassificationDetailsListActivity.class);
        assertEquals("护肤", text(category, R.id.activity_classificationdetails_title_tv));

        ViewGroup tabs = (ViewGroup) category.findViewById(R.id.activity_classificationdetails_tab_ll);
        // Taps the third sort tab, and the pager must follow to page 2.
        tabs.getChildAt(2).performClick();
        ViewPager pager = (ViewPager) category.findViewById(R.id.activity_classificationdetails_vp);
        assertEquals(2, pager.getCurrentItem());
        final ListView byPrice = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2)
                .getView().findViewById(R.id.fragemnt_ordercol_lv);
        // The first page holds 20 rows, with id 100 first in this sort.
        waitFor(() -> items(byPrice).getCount() == 20);
        assertEquals("100", ((ProductInfo) items(byPrice).getItem(0)).id);
        loadMore(byPrice);
        waitFor(() -> items(byPrice).getCount() == 25);
        // After a second page the count reaches 25. So the category has its 22 added products plus
        // 3 already in the state, and id 9 is last in this order.
        assertEquals("9", ((ProductInfo) items(byPrice).getItem(24)).id);

        byPrice.performItemClick(byPrice.getAdapter().getView(3, null, byPrice), 3, 3);
        // The list has no header, so position 3 is the fourth product in this order, id 103.
        assertEquals("103", shadowOf(category).getNextStartedActivity().getStringExtra("productid"));

        // the category emptied on the server: pulled again, the sort tabs show no products
        FragmentPagerAdapter sorts = (FragmentPagerAdapter) pager.getAdapter();
        final ListView[] lists = new ListView[3];
        for (int i = 0; i < 3; i++) {
            lists[i] = (ListView) sorts.getItem(i).getView().findViewById(R.id.fragemnt_ordercol_lv);
        }
        // All three sort lists must have loaded before the products are removed. Otherwise a late
        // first load could pass the empty check.
        waitFor(() -> items(lists[0]).getCount() > 0 && items(lists[1]).getCount() > 0);
        synchronized (server) {
            server.state.products.removeIf(p -> p.typeid.equals("1"));
        }
        for (int i = 0; i < 3; i++) {
            ((PtrFrameLayout) sorts.getItem(i).getView().findViewById(R.id.load_more_list_view_ptr_frame)).autoRefresh(true, 0);
        }
        // Each pull-to-refresh has to replace its list rather than append to it, so all three
        // counts must reach zero.
        waitFor(() -> items(lists[0]).getCount() + items(lists[1]).getCount() + items(lists[2]).getCount() == 0);
    }

    @Test
    public void searchFindsTheProductsWhoseNameHoldsTheWord() throws Exception {
        // Two users save product 12 before launch, so its search row has savers to show.
        saveProduct("12", "10002", "10003");
        MainActivity main = StartTest.launch();
        searchDialog(main).findViewById(R.id.activity_main_dialog_searchclassification_hotspot_rl).performClick();
        final SearchHotPotActivity search = next(main, SearchHotPotActivity.class);
        final ViewGroup hotWords = (ViewGroup) search.findViewById(R.id.activity_search_hot_fl);
        waitFor(() -> hotWords.getChildCount() == 8);

        // Searching with an empty field only shows a toast.
        search.findViewById(R.id.activity_search_search_tv).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.activity_search_et)).setText("香薰");
        search.findViewById(R.id.activity_search_search_tv).performClick();
        final ListView list = (ListView) search.findViewById(R.id.activity_search_lv);
        waitFor(() -> items(list).getCount() > 0);
        // Exactly the two products whose names hold 香薰 are found.
        assertEquals(2, items(list).getCount());
        assertTrue(rows(list).contains("车载香薰") && rows(list).contains("香薰加湿器"));

        // a row recycled from the saved product for the other one shows no savers
        int saved = "12".equals(((BuySearchListBean.DetInfo) items(list).getItem(0)).id) ? 0 : 1;
        View row = items(list).getView(saved, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_lv_classificationdetails_share_icon2).getVisibility());
        // Reuses the saved product's row view for the other product. The adapter has to hide the
        // saver icon again rather than keep it from the reused view.
        row = items(list).getView(1 - saved, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.adapter_lv_classificationdetails_share_icon1).getVisibility());
    }

    @Test
    public void detailShowsTheProductAndTogglesTheFavourite() throws Exception {
        GoodDetailsActivity detail = openProduct("1");
        assertEquals("玫瑰精华面膜", text(detail, R.id.include_goods_partone_name_tv));
        // Product 1 has no favourites yet, so the count shows zero before the toggle.
        assertEquals("收藏0次", text(detail, R.id.include_goods_partone_share_content_rl));
        assertTrue(rows((ListView) detail.findViewById(R.id.include_goods_partfive_product_lv)).contains("玻尿酸补水精华"));

        detail.findViewById(R.id.include_goods_partone_collection_rl).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(detail, R.id.include_goods_partone_collection_tv));
        synchronized (server) {
            assertEquals(1, server.state.productFavs.size());
            // The one favourite on the server belongs to the user logged in on this device.
            assertEquals(server.state.userByOpenid(UserSession.getUserId()).userid, server.state.productFavs.get(0).userid);
        }
        // A second tap on the same button removes the favourite again.
        detail.findViewById(R.id.include_goods_partone_collection_rl).performClick();
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals(0, server.state.productFavs.size());
        }

        ListView spec = (ListView) detail.findViewById(R.id.include_goods_parttwo_product_lv);
        // The first spec row's buy button opens order submission with that row's option and price.
        // The float is compared with a delta of 0.
        spec.getAdapter().getView(0, null, spec).findViewById(R.id.adapter_lv_specification_buy_tv).performClick();
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("红色", order.getStringExtra("option"));
        assertEquals(39f, order.getFloatExtra("price", 0), 0);
    }

    @Test
    public void webMallRowOpensTheMallPage() throws Exception {
        GoodDetailsActivity detail = openProduct("2");
        ListView malls = (ListView) detail.findViewById(R.id.include_goods_parttwo_product_lv);
        // Product 2 has no specifications, so its spec section is gone and the list shows mall
        // rows instead.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_gooddetails_specifications_partthree).getVisibility());
        assertEquals("天猫|¥71|最低价|京东|¥76|", rows(malls));
        // Calls the row view's own click listener, not the list's item click, and opens the second
        // mall.
        malls.getAdapter().getView(1, null, malls).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), web.getComponent().getClassName());
        BuyDetBean.ShopWebInfo mall = (BuyDetBean.ShopWebInfo) web.getSerializableExtra("ShopWebInfo");
        ShopWebActivity shop = Robolectric.buildActivity(ShopWebActivity.class, web).setup().get();
        assertEquals("京东", ((TextView) shop.findViewById(R.id.activity_shopweb_title_tv)).getText().toString());
        // The mall page shows the mall's name as its title and loads the weburl passed in the
        // "ShopWebInfo" extra.
        assertEquals(mall.weburl, shadowOf((WebView) shop.findViewById(R.id.activity_shopweb_wv)).getLastLoadedUrl());
    }

    @Test
    public void postedCommentShowsAndAnEmptyOneIsNotSent() throws Exception {
        GoodDetailsActivity detail = openProduct("1");
        detail.findViewById(R.id.activity_gooddetails_introduction_partsix).performClick();
        final ProductCommentActivity comments = next(detail, ProductCommentActivity.class);
        final ListView list = (ListView) comments.findViewById(R.id.activity_productcomment_lv);
        // Comments page 20 at a time, just as the category lists do.
        waitFor(() -> items(list).getCount() == 20);
        loadMore(list);
        waitFor(() -> items(list).getCount() == 25);

        comments.findViewById(R.id.activity_productcomment_send_tv).performClick();
        // An empty comment is refused on the device with a toast.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) comments.findViewById(R.id.activity_productcomment_et)).setText("很好用会回购");
        comments.findViewById(R.id.activity_productcomment_send_tv).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(list).contains("很好用会回购"));
        synchronized (server) {
            // The server ends with 28 comments after one post, so it held 27 before. That is more
            // than the 25 the two pages loaded, yet the new comment still shows in the list.
            assertEquals(28, server.state.productComments.size());
        }
    }
}
