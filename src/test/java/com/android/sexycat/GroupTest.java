/*
 * Robolectric tests of the community tab and of a group's topic screen against the stub server.
 * openTalkTab builds the main screen and taps the tab; openGroup reuses that screen when a test
 * already has it, taps the first group cell and builds the started group screen. Static helpers
 * read the topic list's rows and items, and serverTopics counts the matching topics in the
 * server's state so expected counts follow the data instead of fixed numbers.
 */
package com.android.sexycat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.activity.TopicDetActivity;
import com.android.sexycat.activity.TopicFilterActivity;
import com.android.sexycat.adapter.TopicDetAdapter;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community: a group's topic list with its cache, pinned topics, likes and the tag filter (issue 9). */
public class GroupTest extends AppTest {

    /**
     * Set by openTalkTab and kept for the test, so a group can be opened a second time from the
     * same main screen.
     */
    private MainActivity main;

    /** The community tab of the main screen, its first group cell (group 21) tapped: the group's first page. */
    private TopicDetActivity openGroup() throws Exception {
        if (main == null) {
            openTalkTab();
        }
        final GridView groups = (GridView) main.findViewById(R.id.talk_header_gv);
        waitFor(() -> groups.getAdapter().getCount() > 0);
        // With no view the click is just position 0, the first group cell, which is group 21.
        groups.performItemClick(null, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetActivity.class.getName(), intent.getComponent().getClassName());
        final TopicDetActivity group = Robolectric.buildActivity(TopicDetActivity.class, intent).setup().get();
        // A full first page holds 20 topics; the group screen is returned only after it has
        // loaded.
        waitFor(() -> topics(group) == 20);
        return group;
    }

    /** The main screen with its community tab tapped. */
    private void openTalkTab() throws Exception {
        // The main screen is built only after sign-in has stored a token, so its first requests
        // carry a session.
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.activity_main_foot_rl)).getChildAt(main.getTabIndex("圈子")).performClick();
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.activity_talk_topic_lv);
    }

    /** Topic rows of the group list (header and load-more footer left out). */
    static int topics(Activity activity) {
        ListView list = list(activity);
        // For example 22 adapter items with one header and one load-more footer give 20 topics.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static View row(Activity activity, int i) {
        ListView list = list(activity);
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    static String topicId(Activity activity, int i) {
        // The list's adapter wraps the topic adapter for its header and footer, so it is unwrapped
        // to read item ids; i counts topics, not list positions.
        return ((TopicDetAdapter) ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter()).items.get(i).id;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The group's live topics that are not pinned, with the given tag (any when null). */
    static int serverTopics(String tagid) {
        int n = 0;
        synchronized (server) {
            for (State.Topic t : server.state.topics) {
                // Only group 21's topics that are not deleted and not pinned (istop 0) count,
                // since pinned topics are shown in the header, not in the list.
                if (t.groupid.equals("21") && !t.deleted && t.istop == 0 && (tagid == null || t.tagids.contains(tagid))) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void groupFromCommunityTabListsItsTopicsAndPages() throws Exception {
        final TopicDetActivity group = openGroup();
        assertEquals("聊聊两性健康的那些事", text(list(group), R.id.activity_topicdet_header_content_tv));
        // The header's own list holds the group's two pinned topics.
        assertEquals(2, ((ListView) group.findViewById(R.id.activity_topicdet_header_lv)).getAdapter().getCount());
        ListView list = list(group);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // Faking a scroll to the last row and then idle asks for the next page; after it the list
        // should hold every unpinned live topic.
        scroll.onScroll(list, list.getAdapter().getCount() - 1, 1, list.getAdapter().getCount());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> topics(group) == serverTopics(null));
        row(group, 0).performClick();
        Intent intent = shadowOf(group).getNextStartedActivity();
        assertEquals(TopicAndCommentActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped row's topic id travels as the pushid extra.
        assertEquals(topicId(group, 0), intent.getStringExtra("pushid"));
    }

    @Test
    public void tagPickedInFilterShowsOnlyItsTopics() throws Exception {
        final TopicDetActivity group = openGroup();
        group.findViewById(R.id.activity_topicdet_filter_tv).performClick();
        Intent intent = shadowOf(group).getNextStartedActivity();
        final TopicFilterActivity filter = Robolectric.buildActivity(TopicFilterActivity.class, intent).setup().get();
        final ViewGroup chips = (ViewGroup) filter.findViewById(R.id.activity_topic_filter_flowLayout);
        // Five chips means the tags have loaded, the first being the all-topics chip.
        waitFor(() -> chips.getChildCount() == 5);
        assertEquals("#全部", ((TextView) chips.getChildAt(0)).getText().toString());
        // The third chip is tag 2, named #经验分享, and tapping it finishes the filter with a result.
        chips.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // Separately built activities do not pass results to each other, so the filter's result
        // intent is handed to the group screen by hand.
        shadowOf(group).receiveResult(intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> topics(group) == serverTopics("2"));
        View bar = group.findViewById(R.id.activity_topicdet_header_filter_rl);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("#经验分享", text(bar, R.id.activity_topicdet_header_filter_text));
        // 全部 hides the bar again and lists every topic.
        shadowOf(group).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("tagid", "").putExtra("tagname", "全部"));
        waitFor(() -> topics(group) == 20);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void likeChangesTheCount() throws Exception {
        final TopicDetActivity group = openGroup();
        final int likes = Integer.parseInt(text(row(group, 0), R.id.adapter_lv_topicdet_like_tv));
        row(group, 0).findViewById(R.id.adapter_lv_topicdet_like_ll).performClick();
        // The count is read from a freshly built row, so the wait ends once the adapter's data
        // shows the extra like.
        waitFor(() -> text(row(group, 0), R.id.adapter_lv_topicdet_like_tv).equals(String.valueOf(likes + 1)));
        synchronized (server) {
            String me = server.state.userByOpenid(UserSession.getUserId()).userid;
            // State.fav gives the matching like record or null.
            assertTrue(State.fav(server.state.topicLikes, me, topicId(group, 0)) != null);
        }
    }

    @Test
    public void likeOnTheCommunityTabTogglesTheRow() throws Exception {
        openTalkTab();
        // Topics on the community tab load from a request, so the test waits for a first row.
        waitFor(() -> topics(main) > 0);
        final int likes = Integer.parseInt(text(row(main, 0), R.id.adapter_lv_topicdet_like_tv));
        row(main, 0).findViewById(R.id.adapter_lv_topicdet_like_ll).performClick();
        waitFor(() -> text(row(main, 0), R.id.adapter_lv_topicdet_like_tv).equals(String.valueOf(likes + 1)));
        String me;
        synchronized (server) {
            me = server.state.userByOpenid(UserSession.getUserId()).userid;
            assertTrue(State.fav(server.state.topicLikes, me, topicId(main, 0)) != null);
        }
        // A second tap takes the like back: the count returns to its first value and the server
        // keeps no record.
        row(main, 0).findViewById(R.id.adapter_lv_topicdet_like_ll).performClick();
        waitFor(() -> text(row(main, 0), R.id.adapter_lv_topicdet_like_tv).equals(String.valueOf(likes)));
        synchronized (server) {
            assertNull(State.fav(server.state.topicLikes, me, topicId(main, 0)));
        }
    }

    @Test
    public void communityTabWithoutGroupsStillListsTopics() throws Exception {
        synchronized (server) {
            // With no groups the header grid is empty, yet the tab's topic list should still load.
            server.state.groups.clear();
        }
        openTalkTab();
        waitFor(() -> topics(main) > 0);
        assertEquals(0, ((GridView) main.findViewById(R.id.talk_header_gv)).getAdapter().getCount());
    }

    @Test
    public void cachedPageShowsWhenGroupIsOpenedAgain() throws Exception {
        TopicDetActivity first = openGroup();
        String title = text(row(first, 0), R.id.adapter_lv_topicdet_title_tv);
        final int likes = Integer.parseInt(text(row(first, 0), R.id.adapter_lv_topicdet_like_tv));
        synchronized (server) {
            State.Fav like = new State.Fav();
            // A like by another user is added on the server after the first visit, so the reopened
            // screen shows likes + 1 only after its re-fetch and not from the cached page alone.
            like.userid = "10002";
            like.id = topicId(first, 0);
            server.state.topicLikes.add(like);
        }
        // One of the two re-fetches (105) of the reopened list fails; they never add rows anyway.
        server.failNext("Social/topiclist", 1);
        ((GridView) main.findViewById(R.id.talk_header_gv)).performItemClick(null, 0, 0);
        final TopicDetActivity again = Robolectric.buildActivity(TopicDetActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> topics(again) > 0 && text(row(again, 0), R.id.adapter_lv_topicdet_like_tv).equals(String.valueOf(likes + 1)));
        // After the re-fetch the list still holds one page of 20 topics in the same order, so
        // refreshing did not add or reorder rows.
        assertEquals(20, topics(again));
        assertEquals(title, text(row(again, 0), R.id.adapter_lv_topicdet_title_tv));
    }
}
