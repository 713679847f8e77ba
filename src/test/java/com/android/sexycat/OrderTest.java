/*
 * Walks the order flow against the stub server: buying from a product screen, choosing and
 * managing delivery addresses, submitting, paying, and viewing orders and an order's detail.
 * Helpers build each next activity from the intent the previous one started, so openOrderScreen
 * and submitOrder chain product screen, order screen and pay screen. Test data is seeded and
 * checked directly in the server's state under its lock, and lists are read by inflating each row
 * fresh and joining its texts with '|'. Every path first waits for the app's own sign-in through
 * me().
 */
package com.android.sexycat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.submit_order.activity.AddrActivity;
import com.android.sexycat.submit_order.activity.GoodsDetailActivity;
import com.android.sexycat.submit_order.activity.LinkWebActivity;
import com.android.sexycat.submit_order.activity.MyGoodsActivity;
import com.android.sexycat.submit_order.activity.OrderPayActivity;
import com.android.sexycat.submit_order.activity.OrderSubmitActivity;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: submit with an address, manage addresses, pay, my orders and an order's detail (issue 7). */
public class OrderTest extends AppTest {

    /** The account the app signed in with by itself. */
    private static String me() throws Exception {
        // Blocks until sign-in has finished, then maps the session's user id through the server's
        // openid lookup to the server-side userid that addresses are stored under.
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        synchronized (server) {
            return server.state.userByOpenid(UserSession.getUserId()).userid;
        }
    }

    /**
     * Adds a delivery address owned by the signed-in user straight into server state; only id and
     * consignee vary, so seeded rows differ by name alone.
     */
    private static void seedAddress(String id, String consignee) throws Exception {
        String userid = me();
        synchronized (server) {
            State.Address a = new State.Address();
            a.id = id;
            a.userid = userid;
            a.consignee = consignee;
            a.province = "广东省";
            a.city = "广州市";
            a.area = "天河区";
            a.address = "体育西路1号";
            a.mobilephone = "13800000000";
            a.email = "";
            server.state.addresses.add(a);
        }
    }

    /** Buy on product 1's screen (first option preselected): the order screen with its address list loaded. */
    private static OrderSubmitActivity openOrderScreen() throws Exception {
        // Called only for its wait on sign-in; the returned id is not used here.
        me();
        final GoodDetailsActivity product = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("productid", "1")).setup().get();
        // The progress bar hides once the product has loaded, so the spec list is filled from then
        // on.
        waitFor(() -> product.findViewById(R.id.pb).getVisibility() == View.GONE);
        ListView spec = (ListView) product.findViewById(R.id.include_goods_parttwo_product_lv);
        // Inflates the first option's row fresh and taps its buy button; the click records the
        // order screen's intent with that option.
        spec.getAdapter().getView(0, null, spec).findViewById(R.id.adapter_lv_specification_buy_tv).performClick();
        Intent intent = shadowOf(product).getNextStartedActivity();
        final OrderSubmitActivity activity = Robolectric.buildActivity(OrderSubmitActivity.class, intent).setup().get();
        // The scroll view turns visible once the order screen's data, its address list included,
        // has loaded.
        waitFor(() -> activity.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** 我的订单 on the Me tab. */
    private static MyGoodsActivity openMyOrders() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.activity_main_foot_rl)).getChildAt(main.getTabIndex("我的")).performClick();
        // Runs the main looper's pending work so the Me tab's content is in place before its order
        // row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_person_order_rl).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(MyGoodsActivity.class, intent).setup().get();
    }

    /**
     * Each TextView gives its text plus '|', a ViewGroup joins its children's results in order,
     * and any other view gives an empty string.
     */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Inflates every adapter position with no convertView; for an ExpandableListView the adapter
     * is the flattened one, so positions cover group rows and the rows of expanded groups.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return sb.toString();
    }

    private static void waitForRows(ListView list, String text) throws Exception {
        // The adapter is null until the screen sets it after loading, so that is checked before
        // reading rows.
        waitFor(() -> list.getAdapter() != null && rows(list).contains(text));
    }

    /** Submits with the second address and UnionPay; returns the pay screen's intent. */
    private static Intent submitOrder() throws Exception {
        // Two addresses are seeded in this order; the list is expected to show the later one, 李四,
        // first.
        seedAddress("a1", "张三");
        seedAddress("a2", "李四");
        OrderSubmitActivity activity = openOrderScreen();
        ListView addrList = (ListView) activity.findViewById(R.id.addr_list);
        assertTrue(rows(addrList).startsWith("李四"));
        // Position 1 is therefore 张三, the consignee the order is later checked to carry.
        addrList.performItemClick(null, 1, 1);
        activity.findViewById(R.id.unionpay).performClick();
        activity.findViewById(R.id.submit).performClick();
        // Submitting finishes the order screen; the pay screen's intent is returned unlaunched so
        // a caller can add extras before building it.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void submittedOrderShowsInMyOrders() throws Exception {
        submitOrder();
        String ordernum;
        synchronized (server) {
            // The only order on the server; its consignee shows the second row was chosen, and
            // paytype "3" is what the test expects after the unionpay choice.
            State.Order o = server.state.orders.get(0);
            assertEquals("张三", o.consignee);
            assertEquals("3", o.paytype);
            // The total for product 1's first option, the same figure the detail screen shows as
            // the item subtotal.
            assertEquals("39.00", o.countprice);
            ordernum = o.ordernum;
        }
        MyGoodsActivity mine = openMyOrders();
        ExpandableListView list = (ExpandableListView) mine.findViewById(R.id.goods_list);
        // The order number in the list marks it loaded; the joined name and option texts show the
        // chosen spec.
        waitForRows(list, ordernum);
        assertTrue(rows(list).contains("玫瑰精华面膜|规格:红色"));
    }

    /** Taps the picker and confirms the entry of its dialog that has that name. */
    private static void pick(Activity activity, int picker, String name) {
        activity.findViewById(picker).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int i = 0;
        // Finds the entry whose text equals the name; the name must be among the dialog's entries.
        while (!name.equals(dialog.getListView().getAdapter().getItem(i).toString())) {
            i++;
        }
        // Selects the entry, confirms with the positive button, then runs pending main-thread work
        // so the choice is applied before the next pick.
        shadowOf(dialog).clickOnItem(i);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        // No address is seeded, so the list holds only what this test adds, and the new address
        // lands at row 0.
        OrderSubmitActivity activity = openOrderScreen();
        activity.findViewById(R.id.add).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        AddrActivity added = Robolectric.buildActivity(AddrActivity.class, add).setup().get();
        ((EditText) added.findViewById(R.id.consignee)).setText("王五");
        ((EditText) added.findViewById(R.id.mobilephone)).setText("13900000000");
        ((EditText) added.findViewById(R.id.address)).setText("南京路2号");
        pick(added, R.id.province, "江苏省");
        pick(added, R.id.city, "苏州市");
        pick(added, R.id.district, "昆山市");
        added.findViewById(R.id.save).performClick();
        waitFor(added::isFinishing);
        // Relays the add screen's OK result to the order screen, which reloads its address list.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);
        ListView addrList = (ListView) activity.findViewById(R.id.addr_list);
        // A row's text runs consignee, phone, then province, city, district and street joined
        // together.
        waitForRows(addrList, "王五\n13900000000\n江苏省苏州市昆山市南京路2号");

        // Switches the list to edit mode before a row's modify button is used.
        activity.findViewById(R.id.edit).performClick();
        addrList.getAdapter().getView(0, null, addrList).findViewById(R.id.modify).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        AddrActivity edited = Robolectric.buildActivity(AddrActivity.class, edit).setup().get();
        // The edit screen opens filled with the saved address.
        assertEquals("昆山市", ((TextView) edited.findViewById(R.id.district)).getText().toString());
        ((EditText) edited.findViewById(R.id.consignee)).setText("赵六");
        edited.findViewById(R.id.save).performClick();
        waitFor(edited::isFinishing);
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        waitForRows(addrList, "赵六\n13900000000\n江苏省苏州市昆山市");

        addrList.getAdapter().getView(0, null, addrList).findViewById(R.id.del).performClick();
        // Deleting drops the row from the adapter at once, before the server answers.
        assertEquals(0, addrList.getAdapter().getCount());
        waitFor(() -> {
            synchronized (server) {
                // The server keeps the address and only flags it deleted, so it is still at index
                // 0.
                return server.state.addresses.get(0).deleted;
            }
        });
    }

    @Test
    public void unpaidPaymentLeavesOrderUnpaid() throws Exception {
        // Type 1 is added to the unlaunched pay intent before the pay screen is built.
        Intent pay = submitOrder().putExtra("type", 1);
        OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, pay).setup().get();
        activity.findViewById(R.id.pay).performClick();
        // The payment ends with the cancelled toast; the screen stays open and the order keeps
        // status 0.
        waitFor(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        synchronized (server) {
            assertEquals(0, server.state.orders.get(0).status);
        }
    }

    @Test
    public void orderDetailShowsItemsAndExpress() throws Exception {
        submitOrder();
        synchronized (server) {
            State.Order o = server.state.orders.get(0);
            // Status 2 and express fields on the first line give the detail its shipping info; the
            // second line gets a courier name but no express number.
            o.status = 2;
            o.list.get(0).expressno = "SF1234567890";
            o.list.get(0).expressname = "顺丰速运";
            o.list.get(0).expressurl = "http://express.example/SF1234567890";
            State.OrderLine second = new State.OrderLine();
            second.productname = "玻尿酸补水精华";
            second.option = "默认";
            second.itemnum = "1";
            second.price = "59.00";
            second.imgurl = o.list.get(0).imgurl;
            second.expressname = "圆通速递";
            o.list.add(second);
        }
        MyGoodsActivity mine = openMyOrders();
        ExpandableListView list = (ExpandableListView) mine.findViewById(R.id.goods_list);
        waitForRows(list, "玫瑰精华面膜");
        // Flattened position 1 opens the order's detail screen.
        list.performItemClick(null, 1, 0);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        ListView goods = (ListView) activity.findViewById(R.id.goods_list);
        // The express number row marks the detail as loaded.
        waitForRows(goods, "快递单号:SF1234567890");
        View row = goods.getAdapter().getView(0, null, goods);
        assertTrue(texts(row).contains("玫瑰精华面膜|规格:红色|数量:1|小计:¥39.00|快递公司:顺丰速运"));
        // Copy puts the express number on the clipboard as its first item and answers with a
        // toast.
        row.findViewById(R.id.copy).performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Check opens the web screen with the line's express url as extra "url".
        row.findViewById(R.id.check).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LinkWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://express.example/SF1234567890", web.getStringExtra("url"));
        // the row recycled for the second item, sent off without a number yet
        String second = texts(goods.getAdapter().getView(1, row, goods));
        assertTrue(second, second.contains("快递公司:圆通速递") && !second.contains("SF1234567890"));
        // Completing the order moves its server status from 2 to 3.
        activity.findViewById(R.id.complete).performClick();
        waitFor(() -> {
            synchronized (server) {
                return server.state.orders.get(0).status == 3;
            }
        });
    }

    @Test
    public void submitWithoutAddressAsksForOne() throws Exception {
        OrderSubmitActivity activity = openOrderScreen();
        // With no address seeded, submit is refused at once with a toast and no order reaches the
        // server.
        activity.findViewById(R.id.submit).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            assertTrue(server.state.orders.isEmpty());
        }
    }
}
