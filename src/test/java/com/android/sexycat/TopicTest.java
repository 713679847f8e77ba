/*
 * Robolectric tests of the community topic screen against the stub server, covering reading a
 * topic, commenting with and without a picture, replying, showing only the host's comments,
 * reversing the order, toggling a favourite and opening a deleted topic. Most tests begin with
 * openPinnedTopic, which waits for an access token, opens group 22's list, taps its first header
 * row and builds TopicAndCommentActivity from the queued intent. Assertions read rendered text
 * through rows/texts, which inflate every adapter row and join all TextView texts with '|', so
 * contains("1楼") checks what a user would see. Server state is changed or read only under
 * synchronized (server).
 */
package com.android.sexycat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sexycat.activity.ReplyActivity;
import com.android.sexycat.activity.TopicAndCommentActivity;
import com.android.sexycat.activity.TopicDetActivity;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community: a topic with its comments, replies, favourite, only-host and reverse order (issue 10). */
public class TopicTest extends AppTest {

    /** Group 22's list, its pinned topic 26 tapped: the topic screen once its comments are there. */
    private TopicAndCommentActivity openPinnedTopic() throws Exception {
        // This compares with the text "null", not a null reference, so the wait ends once the
        // session holds any other token.
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        // TalkTopicInfo is a non-static inner class, so creating it needs an enclosing
        // TalkIndexBean instance.
        TalkIndexBean.TalkTopicInfo group = new TalkIndexBean().new TalkTopicInfo();
        group.id = "22";
        group.title = "宫颈癌预防";
        final TopicDetActivity list = Robolectric.buildActivity(TopicDetActivity.class,
                new Intent().putExtra("TalkRecInfo", group)).setup().get();
        final ListView top = (ListView) list.findViewById(R.id.activity_topicdet_header_lv);
        // The header list fills asynchronously, and clicking before it has a row would leave no
        // item to open.
        waitFor(() -> top.getAdapter() != null && top.getAdapter().getCount() > 0);
        // Runs the list's item-click handling for position 0 without a real row view, and the
        // intent it starts is read back below.
        top.performItemClick(null, 0, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        final TopicAndCommentActivity topic = Robolectric.buildActivity(TopicAndCommentActivity.class, intent).setup().get();
        // Waits for both the comment model and the rendered first post, so callers can assert on
        // either one right away.
        waitFor(() -> topic.comments.size() > 0 && rows(topic).contains("这是宫颈癌预防圈子的第1个帖子"));
        return topic;
    }

    /** The texts of the comment list's rows, the topic header first. */
    static String rows(Activity activity) {
        return rows(activity, R.id.activity_topicandcomment_talkcomment_lv);
    }

    static String rows(Activity activity, int listId) {
        // Throws NullPointerException if the list has no adapter yet, so callers wait for data
        // first.
        ListView list = (ListView) activity.findViewById(listId);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for every position, so
            // off-screen rows are read too and no recycled view carries stale text.
            texts(list.getAdapter().getView(i, null, list), sb);
        }
        return sb.toString();
    }

    /**
     * Walks the view tree depth-first. Every TextView, including subclasses such as EditText and
     * Button, appends its text and a '|'. Groups recurse into their children in order, and other
     * views add nothing. For example, a row holding a 1楼 label and a body "x" yields "1楼|x|".
     */
    static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** A PNG file on the device, as the server's image host serves them. */
    static File picture(Activity activity) throws Exception {
        // nanoTime keeps file names distinct within a run, which matters because Files.copy throws
        // if the target file already exists.
        File picture = new File(activity.getCacheDir(), System.nanoTime() + ".png");
        // Copied from the stub server so the file holds the image bytes the server serves rather
        // than an empty file.
        Files.copy(new URL("http://127.0.0.1:" + server.port() + "/pic.png").openStream(), picture.toPath());
        return picture;
    }

    /** Taps the menu's option (0 只看楼主, 1 收藏, 2 倒叙查看). */
    private static void menu(TopicAndCommentActivity topic, int option) {
        topic.findViewById(R.id.activity_topicandcomment_fuction_iv).performClick();
        // The menu opens as a popup, and its GridView is found through the latest popup window
        // that Robolectric recorded.
        GridView grid = (GridView) shadowOf(topic.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.funcitonpopu_gv);
        // A cell from getView is detached and freshly inflated, so this click only acts if the
        // adapter attaches a click listener to each cell; a grid item-click listener would not
        // fire this way.
        grid.getAdapter().getView(option, null, grid).performClick();
    }

    @Test
    public void topicOpenedFromGroupShowsTextAndComments() throws Exception {
        TopicAndCommentActivity topic = openPinnedTopic();
        String rows = rows(topic);
        assertTrue(rows, rows.contains("帖子标题26"));
        assertTrue(rows, rows.contains("1楼") && rows.contains("2楼") && rows.contains("打了疫苗之后感觉还好"));
        assertEquals("宫颈癌预防", ((TextView) topic.findViewById(R.id.activity_topicandcomment_title_tv)).getText().toString());
    }

    @Test
    public void commentWithPictureShowsInList() throws Exception {
        final TopicAndCommentActivity topic = openPinnedTopic();
        EditText input = (EditText) topic.findViewById(R.id.activity_topicandcomment_et);
        input.requestFocus();
        // Robolectric reports the focused view only when told
        shadowOf(topic).setCurrentFocus(input);
        input.setText("我也打了第二针");
        // the album picker returns one picture
        topic.findViewById(R.id.type_add_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_addpic_album).performClick();
        Intent pick = shadowOf(topic).getNextStartedActivity();
        // The default of -1 makes a missing extra fail this check instead of passing as 0.
        assertEquals(0, pick.getIntExtra("count", -1));
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picture(topic).getPath());
        // Delivers the album picker's result as if that activity had returned it, with pathList
        // holding the one copied file path.
        shadowOf(topic).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pathList", paths));

        topic.findViewById(R.id.activity_topicandcomment_send_rl).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && rows(topic).contains("我也打了第二针"));
        synchronized (server) {
            // The newest comment is the last in the server's list; it must belong to topic 26 and
            // carry two parts, with the image second.
            State.TopicComment last = server.state.topicComments.get(server.state.topicComments.size() - 1);
            assertEquals("26", last.topicid);
            assertEquals(2, last.parts.size());
            assertEquals("image", last.parts.get(1).type);
        }
        // The pinned topic already holds floors 1 and 2, so the new comment has to appear as floor
        // 3.
        assertTrue(rows(topic).contains("3楼"));
    }

    /** A topic without a title whose comment list failed: the top area hides the keyboard, a comment loads the list. */
    @Test
    public void commentAfterFailedListShowsInList() throws Exception {
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        synchronized (server) {
            // A null title makes the screen hide its content title view, which the wait below
            // checks for.
            server.state.topic("26").title = null;
        }
        // The first comment-list request fails, so the screen opens with no comments, as the
        // isEmpty check confirms.
        server.failNext("Social/commentlist", 1);
        // Opened by pushid alone, without the group-list path that openPinnedTopic takes.
        final TopicAndCommentActivity topic = Robolectric.buildActivity(TopicAndCommentActivity.class,
                new Intent().putExtra("pushid", "26")).setup().get();
        // A non-empty author name shows the topic itself loaded even though the comment list
        // failed.
        waitFor(() -> ((TextView) topic.findViewById(R.id.activity_topicandcomment_name_tv)).length() > 0
                && topic.findViewById(R.id.activity_topicandcomment_content_title_tv).getVisibility() == View.GONE);
        assertTrue(topic.comments.isEmpty());
        topic.findViewById(R.id.activity_topicandcomment_top_rl).performClick();

        ((EditText) topic.findViewById(R.id.activity_topicandcomment_et)).setText("我也打了第二针");
        topic.findViewById(R.id.activity_topicandcomment_send_rl).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()) && rows(topic).contains("我也打了第二针"));
        // After a send the full list is shown, so floor 1 appears next to the new floor 3 even
        // though the first load failed.
        assertTrue(rows(topic).contains("1楼") && rows(topic).contains("3楼"));
    }

    @Test
    public void replyPostedShowsUnderTheComment() throws Exception {
        TopicAndCommentActivity topic = openPinnedTopic();
        ListView list = (ListView) topic.findViewById(R.id.activity_topicandcomment_talkcomment_lv);
        // Row 1 is the first comment, because row 0 of this list is the topic header.
        shadowOf(list).performItemClick(1);
        Intent intent = shadowOf(topic).getNextStartedActivity();
        final ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        reply.findViewById(R.id.activity_reply_send_rl).performClick();
        // An empty reply is refused with this toast, and the same screen is then used for the real
        // reply.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) reply.findViewById(R.id.activity_reply_et)).setText("谢谢分享");
        reply.findViewById(R.id.activity_reply_send_rl).performClick();
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast())
                && rows(reply, R.id.activity_reply_lv).contains("谢谢分享"));
        synchronized (server) {
            assertEquals("谢谢分享", server.state.replies.get(server.state.replies.size() - 1).content);
        }
    }

    @Test
    public void onlyHostAndReverseOrderChangeTheList() throws Exception {
        final TopicAndCommentActivity topic = openPinnedTopic();
        // Option 0 toggles host-only: the first tap leaves just the host's floor 1, and the second
        // tap brings both comments back.
        menu(topic, 0);
        waitFor(() -> topic.comments.size() == 1);
        assertEquals("1", topic.comments.get(0).floor);

        menu(topic, 0);
        waitFor(() -> topic.comments.size() == 2);
        // Option 2 reverses the order, so floor 2 must come first in both the model and the
        // rendered text.
        menu(topic, 2);
        waitFor(() -> topic.comments.size() == 2 && "2".equals(topic.comments.get(0).floor));
        // indexOf compares positions in the joined row text, which follows the list order.
        assertTrue(rows(topic).indexOf("2楼") < rows(topic).indexOf("1楼"));
    }

    @Test
    public void favouriteToggles() throws Exception {
        TopicAndCommentActivity topic = openPinnedTopic();
        // Option 1 toggles the favourite on the server; each tap's toast shows which way it went,
        // and topicFavs counts 1 and then 0.
        menu(topic, 1);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals(1, server.state.topicFavs.size());
        }
        menu(topic, 1);
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals(0, server.state.topicFavs.size());
        }
    }

    @Test
    public void deletedTopicClosesWithToast() throws Exception {
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        synchronized (server) {
            // Marked deleted before the screen opens, so its very first load meets the deleted
            // topic.
            server.state.topic("26").deleted = true;
        }
        final TopicAndCommentActivity topic = Robolectric.buildActivity(TopicAndCommentActivity.class,
                new Intent().putExtra("pushid", "26")).setup().get();
        waitFor(() -> topic.isFinishing());
        assertEquals("此贴已经被删除", ShadowToast.getTextOfLatestToast());
        // The screen closes without ever rendering the topic's title.
        assertFalse(rows(topic).contains("帖子标题26"));
    }
}
