/*
 * Robolectric tests of the launch path and the main screen's tabs, run against the stub server
 * that AppTest provides. launch() is the shared entry point: it waits for a stored user name,
 * clicks NavActivity's start button, checks that the queued intent targets MainActivity and builds
 * that activity from it. rows() reads a ListView's item count, and the tests poll it through
 * waitFor until server data has arrived. Server state is only read inside synchronized (server)
 * blocks.
 */
package com.android.sexycat;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.activity.NavActivity;
import com.android.sexycat.activity.RegisterActivity;
import com.android.sexycat.attribute.NoMoveViewPager;
import com.android.sexycat.bean.MainNavBean;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** The launcher as a returning user meets it: the start button opens the main screen. */
    public static MainActivity launch() throws Exception {
        // The first-run test shows that without a stored name the start button leads to the
        // nickname screen, so this wait decides which branch the click below takes.
        waitFor(() -> PrefsUtil.getString("UserInformation", "name") != null);
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        nav.findViewById(R.id.activity_nav_start_rl).performClick();
        // Robolectric only records the started intent and does not start the activity, so the test
        // builds MainActivity from that intent itself.
        Intent next = shadowOf(nav).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Building from the same intent gives MainActivity whatever extras NavActivity put in it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static int rows(View list) {
        // A list without an adapter counts as 0 rows, so waitFor can poll a list before its first
        // load sets an adapter.
        return ((ListView) list).getAdapter() == null ? 0 : ((ListView) list).getAdapter().getCount();
    }

    @Test
    public void firstRunOpensTheNicknameScreen() {
        // Unlike launch(), this does not wait for a stored name, so the click takes the first-run
        // branch to RegisterActivity.
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        nav.findViewById(R.id.activity_nav_start_rl).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(nav).getNextStartedActivity().getComponent().getClassName());
        // The launcher finishes itself when it hands over, so it is not left on the back stack.
        assertTrue(nav.isFinishing());
    }

    @Test
    public void mainScreenHasTheFourTabsOfTheNav() throws Exception {
        MainActivity main = launch();
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.activity_main_foot_rl);
        NoMoveViewPager pager = (NoMoveViewPager) main.findViewById(R.id.activity_main_fragments_vp);
        assertEquals(4, tabs.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
        // A footer child's index matches the pager position: tapping child 2 selects page 2, which
        // must be talkFragment.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(main.talkFragment, ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2));
    }

    /** With no nav cached the main screen opens without tabs; a nav lacking the shop opens on the tab asked for. */
    @Test
    public void mainScreenOpensWithoutTheWholeNav() throws Exception {
        // The cached nav is kept in a local so the second half can put it back without its m
        // entry, while a null cache makes MainActivity build no tabs at all.
        MainNavBean nav = AppConfig.mainNavCache;
        AppConfig.mainNavCache = null;
        // The same intent, which asks for the tab named 圈子, is used for both launches, so the
        // second launch must find that tab by name.
        Intent intent = new Intent().putExtra("itemName", "圈子");
        MainActivity bare = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(0, ((LinearLayout) bare.findViewById(R.id.activity_main_foot_rl)).getChildCount());

        // Clearing m leaves three pages, so the talk tab's position shifts and the activity must
        // still select it from itemName rather than a fixed index.
        nav.retdata.m = null;
        AppConfig.mainNavCache = nav;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        NoMoveViewPager pager = (NoMoveViewPager) main.findViewById(R.id.activity_main_fragments_vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(main.talkFragment, ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
    }

    @Test
    public void shopPagesThroughProductsToTheEnd() throws Exception {
        MainActivity main = launch();
        final ListView list = (ListView) main.findViewById(R.id.activity_main_products_lv);
        // More than 20 rows means the first page has loaded, and first keeps that count as the
        // baseline for growth.
        waitFor(() -> rows(list) > 20);
        int first = rows(list);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // The test expects three rounds to be enough to reach the end of the server's products.
        for (int page = 0; page < 3; page++) {
            // Fakes a scroll to the bottom: first visible index rows-1, one visible row, total
            // equal to the row count, followed by an idle state, as a user reaching the end would
            // produce.
            scroll.onScroll(list, rows(list) - 1, 1, rows(list));
            scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            // The pause gives the page request time to answer, and idling the main looper runs the
            // posted list update before the next round reads rows().
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(rows(list) > first);
        // The end of the products is signalled only by this toast, so the wait checks for it after
        // the rows have grown.
        waitFor(() -> "没有更多商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherTabsShowTheirFirstPages() throws Exception {
        MainActivity main = launch();
        final View articles = main.findViewById(R.id.fragment_lv_infoindex_lv);
        final View topics = main.findViewById(R.id.activity_talk_topic_lv);
        final TextView name = (TextView) main.findViewById(R.id.fragment_person_names_tv);
        // Each tab loads separately, and the thresholds only show that each tab's first page has
        // arrived: more than 1 article, more than 2 topics and a non-empty name.
        waitFor(() -> rows(articles) > 1 && rows(topics) > 2 && name.length() > 0);
        synchronized (server) {
            // The shown nickname must be the one the server holds for the logged-in user's id.
            assertEquals(server.state.userByOpenid(UserSession.getUserId()).nickname, name.getText().toString());
        }
    }

    /** A session error makes the screen register and log in again, then load. */
    @Test
    public void sessionErrorRecoversThroughRegisterAndAuth() throws Exception {
        // Set before launch so that the very first product request already meets the injected
        // failure.
        server.failNext("Product/index", 2);
        MainActivity main = launch();
        final ListView list = (ListView) main.findViewById(R.id.activity_main_products_lv);
        waitFor(() -> rows(list) > 20);
        synchronized (server) {
            String calls = server.state.calls.toString();
            // The regex only requires these calls in this order, so other calls may fall between
            // them; on failure the whole call log is the assertion message.
            assertTrue(calls, calls.matches(".*Product/index.*User/reg.*User/auth.*Product/index.*"));
        }
    }
}
