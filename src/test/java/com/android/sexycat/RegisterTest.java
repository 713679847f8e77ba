/*
 * Tests the nickname screen that follows the start-up login. open waits for the login to store a
 * user name, builds RegisterActivity, and waits for the server's name to appear in the field.
 * enter types a name and taps the enter button. The tests check the server's nickname record,
 * refusals shown by toast, and skipping. One test clears the stored name and makes User/auth fail,
 * so the screen opens without a name.
 */
package com.android.sexycat;

import android.widget.EditText;

import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.activity.RegisterActivity;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTest {

    private RegisterActivity open() throws Exception {
        // the start-up has logged in by the time the screen opens
        waitFor(() -> PrefsUtil.getString("UserInformation", "name") != null);
        // Built without an intent, so the screen starts with no extras.
        final RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the name the server gave this device is filled in
        waitFor(() -> ((EditText) activity.findViewById(R.id.activity_register_name_et)).length() > 0);
        return activity;
    }

    private void enter(RegisterActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.activity_register_name_et)).setText(name);
        // The click starts the nickname update. Callers wait for its answer through toasts or
        // through the screen finishing.
        activity.findViewById(R.id.activity_register_enter_rl).performClick();
    }

    @Test
    public void nicknameIsSavedAndTheMainScreenOpens() throws Exception {
        final RegisterActivity activity = open();
        enter(activity, "橘猫小花");
        waitFor(() -> activity.isFinishing());
        // A successful update finishes the screen and starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        synchronized (server) {
            // The server's user for this device, looked up by openid, must carry the new nickname.
            assertEquals("橘猫小花", server.state.userByOpenid(UserSession.getUserId()).nickname);
        }
    }

    @Test
    public void emptyAndTakenNamesAreRefused() throws Exception {
        final RegisterActivity activity = open();
        // The cancel icon empties the field, so the text entered next is empty.
        activity.findViewById(R.id.activity_register_name_cancel_iv).performClick();
        enter(activity, ((EditText) activity.findViewById(R.id.activity_register_name_et)).getText().toString());
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        synchronized (server) {
            // The empty name is refused on the device: no updatenickname call ever reaches the
            // server.
            assertFalse(server.state.calls.toString().contains("updatenickname"));
        }
        // The stub server already has a user named 小猫咪, so this name is refused and the screen
        // stays open.
        enter(activity, "小猫咪");
        waitFor(() -> "昵称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    /** With no name stored and the name request failed, a taken name still shows its toast. */
    @Test
    public void takenNameRefusedAfterTheNameRequestFailed() throws Exception {
        waitFor(() -> PrefsUtil.getString("UserInformation", "name") != null);
        // Clears the stored name and fails the next User/auth call, so the screen opens with no
        // name filled in.
        PrefsUtil.putString("UserInformation", "name", null);
        server.failNext("User/auth", -99);
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        enter(activity, "小猫咪");
        waitFor(() -> "昵称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void skipGoesOnUnregistered() throws Exception {
        // Skipping does not wait for login. It shows a toast and finishes at once.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        activity.findViewById(R.id.activity_register_skip_rl).performClick();
        assertEquals("跳过注册", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
