/*
 * Runs the new-topic flow against the stub server under Robolectric. openSend opens group 21's
 * topic list once, taps its send button, and builds the new-topic screen from the start request it
 * recorded, then waits for the group's tags to load. Each test fills in title and content, may
 * pick a tag, and may feed in a camera photo through takePhoto. It then posts or leaves, and
 * checks toasts, the activity result and the topics stored in server.state. The group and the send
 * request are kept in fields, so a later openSend reuses the same group and a posted topic's
 * result can be handed back to it.
 */
package com.android.sexycat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.sexycat.activity.SendTopicActivity;
import com.android.sexycat.activity.TopicDetActivity;
import com.android.sexycat.attribute.flowlayout.FlowLayout;
import com.android.sexycat.bean.TalkIndexBean;
import com.android.sexycat.bean.TopicTag;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Community: posting a topic with title, tags and pictures, with drafts (issue 11). */
public class PostTopicTest extends AppTest {

    /**
     * Built on the first openSend of a test and reused after that. This lets the draft test open
     * its second send screen from the same group, and lets the first test return the post's result
     * to it.
     */
    private TopicDetActivity group;
    /**
     * Overwritten by every openSend. Its intent is passed back through receiveResult once a topic
     * is posted, because the group started the send screen for a result.
     */
    private ShadowActivity.IntentForResult sendRequest;

    /** Group 21's topic list, its send button tapped: the new-topic screen once the group's tags are there. */
    private SendTopicActivity openSend() throws Exception {
        // The token is compared with the literal text "null", not with a null reference.
        waitFor(() -> !"null".equals(UserSession.getAccessToken()));
        if (group == null) {
            // TalkTopicInfo is an inner class, so it needs an enclosing TalkIndexBean instance.
            // The "TalkRecInfo" extra is how the topic list learns which group to show.
            TalkIndexBean.TalkTopicInfo info = new TalkIndexBean().new TalkTopicInfo();
            info.id = "21";
            info.title = "两性话题";
            group = Robolectric.buildActivity(TopicDetActivity.class, new Intent().putExtra("TalkRecInfo", info)).setup().get();
        }
        // Robolectric does not start the screen on this tap. The shadow only records the intent,
        // and the test builds SendTopicActivity from that intent so the screen gets the extras the
        // group sent.
        group.findViewById(R.id.activity_topicdet_sendtopic_rl).performClick();
        sendRequest = shadowOf(group).getNextStartedActivityForResult();
        final SendTopicActivity send = Robolectric.buildActivity(SendTopicActivity.class, sendRequest.intent).setup().get();
        final FlowLayout tags = (FlowLayout) send.findViewById(R.id.activity_send_topic_flowLayout);
        // Later code reads getChildAt(1) as a tag, so at least four tag views must exist before
        // openSend returns.
        waitFor(() -> tags.getChildCount() >= 4);
        return send;
    }

    /**
     * Sets both fields directly. An empty title is allowed, and failedPostShowsItsMessage passes
     * one.
     */
    private static void type(Activity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.activity_sendtopic_title_ed)).setText(title);
        ((EditText) activity.findViewById(R.id.activity_sendtopic_content_ed)).setText(content);
    }

    /** The camera writes its photo to AppConfig.cachePath. */
    private static void takePhoto(SendTopicActivity send) throws Exception {
        // The add-picture tap starts a camera activity for result with request code 0. No camera
        // runs, so the test writes the photo file itself.
        send.findViewById(R.id.activiy_sendtopic_addpic_tv).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(0, camera.requestCode);
        File photo = new File(AppConfig.cachePath);
        // Files.copy does not create directories, so the parent folders are made first. Because no
        // REPLACE_EXISTING option is passed, the copy requires that nothing already sits at
        // cachePath.
        photo.getParentFile().mkdirs();
        Files.copy(new URL("http://127.0.0.1:" + server.port() + "/photo.png").openStream(), photo.toPath());
        // The result intent is null, so the screen has to take the photo from AppConfig.cachePath
        // rather than from the result.
        shadowOf(send).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void topicWithTitleTagAndPictureShowsInGroupList() throws Exception {
        final SendTopicActivity send = openSend();
        type(send, "第一次发帖", "大家好，请多关照");
        FlowLayout tags = (FlowLayout) send.findViewById(R.id.activity_send_topic_flowLayout);
        // Selects the second tag. Its TopicTag is read from the view's tag so the same id and name
        // can later be passed to the group's tag filter.
        tags.getChildAt(1).performClick();
        TopicTag tag = (TopicTag) tags.getChildAt(1).getTag();

        takePhoto(send);
        // One photo chosen with nine left makes ten in all. The dot in the pattern accepts
        // whatever single character separates the two parts.
        assertTrue(text(send, R.id.activiy_sendtopic_addpicnum_tv).matches("已选1张.还剩9张"));
        final GridView strip = (GridView) send.findViewById(R.id.activiy_sendtopic_addpic_gv);
        // Posting waits until the photo strip has been laid out at the width its layout params ask
        // for.
        waitFor(() -> strip.getWidth() == strip.getLayoutParams().width);

        send.findViewById(R.id.activity_sendtopic_upload_rl).performClick();
        // Posting is asynchronous. The screen only finishes on success, and only then are the
        // toast and RESULT_OK checked.
        waitFor(() -> send.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(send).getResultCode());
        // The server runs on another thread, so its state is read under its lock. The topic just
        // posted is the last one in the list, and its part at index 1 must be the picture.
        synchronized (server) {
            State.Topic topic = server.state.topics.get(server.state.topics.size() - 1);
            assertEquals("第一次发帖", topic.title);
            assertEquals("image", topic.parts.get(1).type);
        }

        // back in the group: the list refreshes, and the topic is there under its tag too
        shadowOf(group).receiveResult(sendRequest.intent, Activity.RESULT_OK, null);
        // The unfiltered rows are captured once the new topic appears, so the filtered list can be
        // shown to differ from them.
        waitFor(() -> TopicTest.rows(group, R.id.activity_talk_topic_lv).contains("第一次发帖"));
        final String all = TopicTest.rows(group, R.id.activity_talk_topic_lv);
        group.findViewById(R.id.activity_topicdet_filter_tv).performClick();
        // The filter tap starts a tag picker. The test answers it directly, passing the chosen tag
        // as "tagid" and "tagname" extras, without building the picker screen.
        shadowOf(group).receiveResult(shadowOf(group).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("tagid", tag.id).putExtra("tagname", tag.name));
        waitFor(() -> {
            String rows = TopicTest.rows(group, R.id.activity_talk_topic_lv);
            // The rows must differ from the unfiltered snapshot, which shows a filter was applied,
            // and must still contain the new topic under its tag.
            return !rows.equals(all) && rows.contains("第一次发帖");
        });
    }

    @Test
    public void pictureTappedInTheStripCanBeDeleted() throws Exception {
        SendTopicActivity send = openSend();
        takePhoto(send);
        GridView strip = (GridView) send.findViewById(R.id.activiy_sendtopic_addpic_gv);
        // Tapping the only photo at position 0 opens a preview dialog, which is read as the latest
        // dialog.
        strip.performItemClick(strip.getAdapter().getView(0, null, strip), 0, 0);
        Dialog preview = ShadowDialog.getLatestDialog();
        View delete = preview.findViewById(R.id.dialog_sendtopic_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertFalse(preview.isShowing());
        // With the single photo deleted, the adapter still reports one entry, so that entry is not
        // a photo.
        assertEquals(1, strip.getAdapter().getCount());
    }

    @Test
    public void draftLeftWithBackIsThereAgain() throws Exception {
        SendTopicActivity send = openSend();
        type(send, "草稿标题", "没写完的内容");
        // Leaving with the back icon finishes the screen without posting.
        send.findViewById(R.id.activity_sendtopic_back_iv).performClick();
        assertEquals(true, send.isFinishing());

        // group is already set, so this opens a second screen from the same group. The typed title
        // and content must come back.
        SendTopicActivity again = openSend();
        assertEquals("草稿标题", text(again, R.id.activity_sendtopic_title_ed));
        assertEquals("没写完的内容", text(again, R.id.activity_sendtopic_content_ed));
    }

    @Test
    public void failedPostShowsItsMessage() throws Exception {
        final SendTopicActivity send = openSend();
        type(send, "", "发不出去的帖子");
        // The stub server is made to fail its next Social/addnewtopic call.
        server.failNext("Social/addnewtopic", 1);
        send.findViewById(R.id.activity_sendtopic_upload_rl).performClick();
        waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        // On a failed post the screen stays open so the text is not lost.
        assertFalse(send.isFinishing());
    }
}
