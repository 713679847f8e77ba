/*
 * Drives the Me tab and the screens it opens under Robolectric against the stub server, and checks
 * both what the screens show and what the server's state holds. Each test lets the app sign in by
 * itself, then builds activities one at a time from the intents the previous screen started.
 * Results are read back through toasts, dialog shadows and list rows inflated fresh from their
 * adapters. Server state is read or changed only while holding the server's lock, and the shared
 * main field is set by openMeTab before any test uses it.
 */
package com.android.sexycat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.GoodDetailsActivity;
import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.activity.RelationActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.bean.PersonBean;
import com.android.sexycat.dialog.OtherAlbumDialog;
import com.android.sexycat.util.DeviceInfo;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Me tab: my data, favourites, browse history and another user's page (issue 12). */
public class MeTest extends AppTest {

    /**
     * Main screen built by openMeTab; it stays null until that runs, so every test that reads it
     * calls openMeTab first.
     */
    private MainActivity main;

    /** After the app's own sign-in: the main screen, Me tab tapped, profile shown. */
    private void openMeTab() throws Exception {
        // The session reports the literal string "null" as its token until the app's own sign-in
        // has finished, so the main screen is built only after that.
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.activity_main_foot_rl)).getChildAt(main.getTabIndex("我的")).performClick();
        // The nickname label stays empty until the profile has loaded, so a non-empty label marks
        // the tab as ready.
        waitFor(() -> text(main, R.id.fragment_person_names_tv).length() > 0);
    }

    /**
     * Server-side record of the signed-in user, found by the device UUID the app logs in with;
     * read under the server's lock like every other access to server state here.
     */
    private static State.User me() {
        synchronized (server) {
            return server.state.userByLogin(DeviceInfo.getUuid());
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the next started intent, so a second call sees the one after it; with nothing
        // started the intent is null and the lookup below throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds whichever activity class the intent names and passes the intent so its extras
        // arrive; the cast is unchecked, so a caller expecting another type fails only where it
        // uses the result.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the list's rows (headers and footers included), one string. */
    private static String rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        // Each position is inflated with no convertView, so the texts come from the adapter's
        // current data; when the list has headers, getAdapter returns the wrapping adapter and
        // their texts are included.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), sb);
        }
        return sb.toString();
    }

    /**
     * Depth-first walk that appends each TextView's text followed by '|': a row holding TextViews
     * "A" and "B" inside a layout adds "A|B|". Views that are neither kind add nothing.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps the row, types into the edit dialog it opens and saves; answers the dialog. */
    private static Dialog edit(Activity activity, int rowId, String text) throws Exception {
        // Clears the last toast so the wait below ends on the toast this save produces, not on one
        // left by an earlier step.
        ShadowToast.reset();
        activity.findViewById(rowId).performClick();
        // The row's click opens the edit dialog at once, so the latest dialog is that one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_modify_ed)).setText(text);
        dialog.findViewById(R.id.dialog_modify_save_rl).performClick();
        // Ends once the save has answered with a toast; the dialog is returned so a caller can
        // check whether it stayed open.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return dialog;
    }

    private TopicAndCommentActivity openTopic(String id) throws Exception {
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        // Opens the topic by its push id directly; a non-empty author name marks it loaded, and
        // opening it is what the history test counts on to list it.
        final TopicAndCommentActivity topic = Robolectric.buildActivity(TopicAndCommentActivity.class,
                new Intent().putExtra("pushid", id)).setup().get();
        waitFor(() -> text(topic, R.id.activity_topicandcomment_name_tv).length() > 0);
        return topic;
    }

    @Test
    public void nicknameAndMoodSavedInMyDataShowInMeTab() throws Exception {
        openMeTab();
        main.findViewById(R.id.fragment_person_mydata_rl).performClick();
        // Peeks rather than takes the intent: next(main) still consumes it, and the same intent is
        // needed later to hand main its result.
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity data = next(main);
        edit(data, R.id.activity_personal_nickname_ll, "新昵称");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        edit(data, R.id.activity_personal_feeling_tv, "今天很开心");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The mood label on the data screen updates in place after a successful save.
        assertEquals("今天很开心", text(data, R.id.activity_personal_feeling_tv));

        data.findViewById(R.id.activity_personal_back_iv).performClick();
        // Leaving the data screen sets result code 20; the test passes that same code to main, as
        // a return from that screen would.
        assertEquals(20, shadowOf(data).getResultCode());
        shadowOf(main).receiveResult(request, 20, null);
        // Main reloads the profile on that result, so the header name turns into the new nickname
        // once the reload lands.
        waitFor(() -> text(main, R.id.fragment_person_names_tv).equals("新昵称"));
        main.findViewById(R.id.fragment_person_mydata_rl).performClick();
        // Opening my data again hands over the profile as a serializable extra; its mood shows
        // that main's reloaded copy holds the saved value, not only the edited screen.
        PersonBean.PersonInfo info = (PersonBean.PersonInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("personInfo");
        assertEquals("今天很开心", info.stateofmind);
    }

    @Test
    public void takenNicknameShowsItsToast() throws Exception {
        openMeTab();
        main.findViewById(R.id.fragment_person_mydata_rl).performClick();
        Activity data = next(main);
        // Current nickname, kept to show that a refused save leaves both the label and the server
        // record as they were.
        String name = text(data, R.id.activity_personal_nickname_tv);
        // The test expects this nickname to be taken already in the server's state, so the save is
        // refused.
        Dialog dialog = edit(data, R.id.activity_personal_nickname_ll, "喵星人");
        assertEquals("昵称已存在", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refusal, so another name can be typed.
        assertTrue(dialog.isShowing());
        assertEquals(name, text(data, R.id.activity_personal_nickname_tv));
        assertEquals(name, me().nickname);
    }

    @Test
    public void savedProductListsUnderProductFavourites() throws Exception {
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        final Activity product = Robolectric.buildActivity(GoodDetailsActivity.class,
                new Intent().putExtra("productid", "3")).setup().get();
        // Waits for the favourite label to show its unsaved text, which also means the product has
        // loaded, before tapping it.
        waitFor(() -> text(product, R.id.include_goods_partone_collection_tv).equals("收藏"));
        product.findViewById(R.id.include_goods_partone_collection_rl).performClick();
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        openMeTab();
        main.findViewById(R.id.fragment_person_product_rl).performClick();
        final Activity list = next(main);
        // The favourites list fills asynchronously; the product's name in any row marks it loaded.
        waitFor(() -> rows(list, R.id.activity_relation_lv).contains("樱花身体乳"));
        assertEquals("商品收藏", text(list, R.id.activity_relation_title_tv));
        shadowOf((ListView) list.findViewById(R.id.activity_relation_lv)).performItemClick(0);
        // Tapping the first row opens that product's screen with product id "3", the one saved
        // above.
        assertEquals("3", shadowOf(list).getNextStartedActivity().getStringExtra("productid"));
    }

    @Test
    public void openedTopicListsInHistoryAndClearEmptiesIt() throws Exception {
        openTopic("1");
        openMeTab();
        main.findViewById(R.id.fragment_person_talk_rl).performClick();
        Activity menu = next(main);
        // The topic menu has separate rows for browse history and saved topics; this one opens
        // history.
        menu.findViewById(R.id.activity_persontopic_mybrowstopic_rl).performClick();
        final Activity history = next(menu);
        waitFor(() -> rows(history, R.id.activity_relation_lv).contains("两性话题圈规"));
        assertEquals("浏览历史", text(history, R.id.activity_relation_title_tv));

        history.findViewById(R.id.activity_relation_cleantopic_rl).performClick();
        // Clearing asks for confirmation first; confirming empties the list without a wait, so the
        // asserts follow directly.
        ShadowDialog.getLatestDialog().findViewById(R.id.brows_topic_dialog_view_confirm_rl).performClick();
        ListView list = (ListView) history.findViewById(R.id.activity_relation_lv);
        // The outer adapter's count includes header and footer views, so only the wrapped
        // adapter's count can reach zero for an empty list.
        assertEquals(0, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.activity_relation_nothing_icon_rl).getVisibility());
    }

    @Test
    public void emptySavedTopicsShowTheirRowsOnReturn() throws Exception {
        openMeTab();
        main.findViewById(R.id.fragment_person_talk_rl).performClick();
        Activity menu = next(main);
        menu.findViewById(R.id.activity_persontopic_mysavetopic_rl).performClick();
        // Kept as a controller so the test can pause and resume the screen, as returning to it
        // would.
        ActivityController<RelationActivity> controller = Robolectric.buildActivity(RelationActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup();
        final Activity saved = controller.get();
        final View empty = saved.findViewById(R.id.activity_relation_nothing_icon_rl);
        // With no saved topics the empty placeholder shows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Saves topic 1 for the user directly in server state, so only a reload by the screen can
        // reveal it.
        synchronized (server) {
            State.Fav fav = new State.Fav();
            fav.userid = me().userid;
            fav.id = "1";
            server.state.topicFavs.add(fav);
        }
        // A pause and resume makes the screen reload on resume, which picks up the new favourite
        // and hides the placeholder.
        controller.pause().resume();
        waitFor(() -> rows(saved, R.id.activity_relation_lv).contains("两性话题圈规"));
        assertEquals(View.GONE, empty.getVisibility());

        // back from the opened topic the list loads once; with the topic no longer saved it empties
        shadowOf((ListView) saved.findViewById(R.id.activity_relation_lv)).performItemClick(0);
        Intent opened = shadowOf(saved).getNextStartedActivity();
        // Pause, result and resume follow the order of a return from a started activity, so the
        // screen gets both its result callback and its onResume.
        controller.pause();
        shadowOf(saved).receiveResult(opened, Activity.RESULT_OK, null);
        controller.resume();
        // Leaves time for a second load, should the result and the resume each start one, to land
        // before the rows are counted.
        Thread.sleep(500);
        waitFor(() -> rows(saved, R.id.activity_relation_lv).contains("两性话题圈规"));
        // Counts occurrences: splitting with limit -1 keeps trailing pieces, so "X|Y|X|" split on
        // X gives 3 pieces and 2 occurrences; exactly one means the rows were not loaded twice.
        assertEquals(1, rows(saved, R.id.activity_relation_lv).split("两性话题圈规", -1).length - 1);
        shadowOf((ListView) saved.findViewById(R.id.activity_relation_lv)).performItemClick(0);
        opened = shadowOf(saved).getNextStartedActivity();
        synchronized (server) {
            // Unsaves the topic while it is open, so the next return reloads an empty list.
            server.state.topicFavs.clear();
        }
        controller.pause();
        shadowOf(saved).receiveResult(opened, Activity.RESULT_OK, null);
        controller.resume();
        // The reload finds no favourites, so the placeholder shows again and the topic's row is
        // gone.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertFalse(rows(saved, R.id.activity_relation_lv).contains("两性话题圈规"));
    }

    @Test
    public void anotherUsersPageShowsTheirTopics() throws Exception {
        TopicAndCommentActivity topic = openTopic("1");
        // The author's picture on the topic opens that user's page.
        topic.findViewById(R.id.activity_topicandcomment_pic_iv).performClick();
        final Activity host = next(topic);
        // The user's topic list loads asynchronously; the topic just viewed appears there.
        waitFor(() -> rows(host, R.id.activity_otherhost_lv).contains("两性话题圈规"));
        assertEquals("小猫咪", text(host, R.id.activity_otherhost_title_tv));

        // Item 1 of the album grid opens the album dialog.
        shadowOf((GridView) host.findViewById(R.id.activity_otherhost_album_gv)).performItemClick(1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof OtherAlbumDialog);

        // All of the user's topics fit one page: scrolling to the end tells so.
        ListView list = (ListView) host.findViewById(R.id.activity_otherhost_lv);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        // Reports every row as visible (first 0, visible and total both equal to the count), i.e.
        // the end of the list; the idle state change then runs the screen's paging check.
        scroll.onScroll(list, 0, count, count);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("最后一页", ShadowToast.getTextOfLatestToast());
    }
}
