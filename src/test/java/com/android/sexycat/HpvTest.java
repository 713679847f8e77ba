/*
 * Robolectric tests of the HPV campaign pages against the stub server. deviceUser turns the first
 * seed user into this device's account, with an exchanged code and phone when one is given;
 * openHpvPage opens the page as a push would and waits for it to load; next checks and builds each
 * following screen; fetchCode runs the SMS code step using the code the server recorded. The tests
 * cover the product list and state button, the F-code form and the report check.
 */
package com.android.sexycat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.HPVActivity;
import com.android.sexycat.activity.HPVInputFCodeActivity;
import com.android.sexycat.activity.HPVInputPhoneCodeActivity;
import com.android.sexycat.activity.HPVShowFCodeActivity;
import com.android.sexycat.activity.ShopWebActivity;
import com.android.sexycat.bean.BuyDetBean;
import com.android.sexycat.bean.HpvUifoBean;
import com.android.sexycat.submit_order.view.LoadingBar;
import com.android.sexycat.util.DeviceInfo;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** HPV campaign: the page a push opens, the F-code exchange and the report check (issue 13). */
public class HpvTest extends AppTest {

    /** Seed user 10001 becomes this device's account (the app signs in by its uuid), with WeChat bound. */
    private static State.User deviceUser(String hpvPhone) {
        synchronized (server) {
            // The first user in the seed list is user 10001.
            State.User u = server.state.users.get(0);
            u.loginname = DeviceInfo.getUuid();
            u.wx = new HashMap<String, String>();
            // With no phone the user has no HPV record, which is the state whose button leads to
            // the F-code form.
            if (hpvPhone != null) {
                u.hpv = new State.Hpv();
                u.hpv.fcode = "FC2015000009";
                u.hpv.phone = hpvPhone;
            }
            return u;
        }
    }

    /** Opened as JPushReceiver opens a pushed page: by class name, with its extras and flags. */
    private static HPVActivity openHpvPage() throws Exception {
        // The activity is named by string as the push receiver does, with the article, product and
        // push ids as extras.
        Intent push = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.android.sexycat.activity.HPVActivity")
                .putExtra("articleid", "1").putExtra("productid", "1").putExtra("pushid", "1")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final HPVActivity page = Robolectric.buildActivity(HPVActivity.class, push).setup().get();
        final ListView list = (ListView) page.findViewById(R.id.activity_hpv_center_productlist_lv);
        // The page counts as ready only when its loading bar reports SUCCESS and the product list
        // has rows.
        waitFor(() -> ((LoadingBar) page.findViewById(R.id.pb)).status == LoadingBar.Status.SUCCESS
                && list.getAdapter().getCount() > 0);
        return page;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Failing here names the wrong screen directly instead of failing later on a missing view.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asks the server for an SMS code for the typed phone and types in the code the server keeps. */
    private static void fetchCode(Activity form, final String phone) throws Exception {
        type(form, R.id.activity_input_phone_edittext, phone);
        form.findViewById(R.id.activity_get_verification_code_tv).performClick();
        // The server keeps each sent code keyed by phone number, so the code has been issued once
        // the phone appears.
        waitFor(() -> {
            synchronized (server) {
                return server.state.smsCodes.containsKey(phone);
            }
        });
        synchronized (server) {
            // The code is typed inside the lock because smsCodes is server state.
            type(form, R.id.activity_verification_code_edittext, server.state.smsCodes.get(phone).code);
        }
    }

    @Test
    public void pushOpensPageWithProductsAndState() throws Exception {
        deviceUser("13900000000");
        ShopTest.saveProduct("22", "10002", "10003");
        HPVActivity page = openHpvPage();
        ListView list = (ListView) page.findViewById(R.id.activity_hpv_center_productlist_lv);
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        TextView name = (TextView) row.findViewById(R.id.adapter_lv_products_hpv_name_tv);
        assertEquals("HPV疫苗预约(二价)", name.getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.adapter_lv_products_hpv_share_icon2).getVisibility());
        // recycled for the next product, which nobody saved, the row shows no savers
        row = list.getAdapter().getView(1, row, list);
        assertEquals(View.GONE, row.findViewById(R.id.adapter_lv_products_hpv_share_icon1).getVisibility());
        // A user with an exchanged code sees this label on the state button.
        assertEquals("查看兑换详情", text(page, R.id.activity_hpv_center_state_text_tv));
    }

    @Test
    public void fCodeFormChecksInputAndExchanges() throws Exception {
        State.User me = deviceUser(null);
        HPVActivity page = openHpvPage();
        page.findViewById(R.id.activity_hpv_center_state_rl).performClick();
        HPVInputFCodeActivity form = next(page, HPVInputFCodeActivity.class);
        form.findViewById(R.id.activity_submit_btn).performClick();
        // An empty F-code is refused with a toast before anything else is checked.
        assertEquals("F码不能为空！", ShadowToast.getTextOfLatestToast());

        type(form, R.id.activity_input_f_code_edittext, "FC2015000001");
        fetchCode(form, "13912345678");
        type(form, R.id.activity_input_real_name_edittext, "王芳");
        type(form, R.id.activity_input_age_edittext, "28");
        // Picks the left date option and ticks the service-rule box, both needed before the form
        // submits.
        form.findViewById(R.id.activity_choose_date_content_left_rl).performClick();
        form.findViewById(R.id.activity_agree_service_rule_rl).performClick();
        form.findViewById(R.id.activity_submit_btn).performClick();
        // The form finishes only after the server accepts the exchange.
        waitFor(() -> form.isFinishing());

        HPVShowFCodeActivity shown = next(form, HPVShowFCodeActivity.class);
        assertEquals("FC2015000001", text(shown, R.id.activity_show_f_code_fcode_tv));
        assertEquals("13912345678", text(shown, R.id.activity_show_f_code_phone_tv));
        synchronized (server) {
            assertEquals("FC2015000001", me.hpv.fcode);
            // The code is now on the user's HPV record and marked as used by this user in the
            // server's code list.
            assertEquals(me.userid, server.state.fcodes.get(0).usedBy);
        }
    }

    @Test
    public void reportCheckOpensReport() throws Exception {
        deviceUser("13900000000");
        HPVActivity page = openHpvPage();
        page.findViewById(R.id.activity_hpv_center_state_rl).performClick();
        HPVShowFCodeActivity shown = next(page, HPVShowFCodeActivity.class);
        synchronized (server) {
            // The report is put on the server after the page opened, so it is found during the
            // phone check below.
            server.state.reports.put("13900000000", "http://127.0.0.1/report/13900000000.html");
        }
        shown.findViewById(R.id.activity_show_f_code_report_btn).performClick();
        HPVInputPhoneCodeActivity form = next(shown, HPVInputPhoneCodeActivity.class);
        fetchCode(form, "13900000000");
        form.findViewById(R.id.activity_submit_btn).performClick();
        waitFor(() -> form.isFinishing());

        Intent web = shadowOf(form).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), web.getComponent().getClassName());
        // The report page opens as a shop web page whose ShopWebInfo carries the title and the
        // report's URL.
        BuyDetBean.ShopWebInfo info = (BuyDetBean.ShopWebInfo) web.getSerializableExtra("ShopWebInfo");
        assertEquals("体检报告", info.webmallname);
        assertEquals("http://127.0.0.1/report/13900000000.html", info.weburl);
    }

    /** A state reply with a bound code but no report flag keeps the state button, and a tap on it does nothing. */
    @Test
    public void stateWithoutReportFlagKeepsThePage() throws Exception {
        deviceUser("13900000000");
        HPVActivity page = openHpvPage();
        // A state reply is handed straight to the page's result handler under request code 110:
        // code bound, but no report flag.
        page.onResult(110, new Gson().fromJson("{\"ret\":1,\"retdata\":{\"isbindweixin\":\"1\",\"isbindcode\":\"1\"}}",
                HpvUifoBean.class));
        assertEquals("查看兑换详情", text(page, R.id.activity_hpv_center_state_text_tv));
        page.findViewById(R.id.activity_hpv_center_state_rl).performClick();
        // No next activity means the tap started no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
