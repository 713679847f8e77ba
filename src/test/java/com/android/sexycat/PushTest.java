/*
 * Tests the JPush receiver, the version check, the IM token and connection, cache clearing and the
 * About screen under Robolectric. openNotification broadcasts the notification-opened action with
 * an extras JSON, idles the main looper so the receiver runs, and returns the last activity that
 * was started. main builds MainActivity from a given intent. Tests that depend on a network answer
 * first change server.state under the server's lock, then wait for a dialog, a stored value or a
 * server record. Static flags such as JPushInterface.registrationId and MainActivity.imConnected
 * are set by the tests, and the registration id is reset afterwards.
 */
package com.android.sexycat;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.sexycat.activity.AboutActivity;
import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.util.PrefsUtil;
import com.android.sexycat.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: push, version check, IM, clear cache and About. */
public class PushTest extends AppTest {

    /**
     * The application context all broadcasts go through. Its shadow records the activities that
     * receivers start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Plays the JPush SDK: a tapped notification carrying the given extras JSON. */
    private Intent openNotification(String extras) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Receivers run on the main looper, so the looper must be idled before any start can be
        // read. getNextStartedActivity hands out the latest start first.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void connectedPushRecordsRegistrationId() throws Exception {
        // The static id the push interface reports. The finally block restores it to empty so
        // later tests do not see it.
        JPushInterface.registrationId = "1a0018970a8d5bb1c2";
        // A connection change with true makes the app report its registration id to the server.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_CONNECTION_CHANGE).putExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, true));
        try {
            waitFor(() -> {
                synchronized (server) {
                    // Passes once any device record on the server carries the same id as its
                    // clientid.
                    for (Map<String, String> device : server.state.devices.values()) {
                        if ("1a0018970a8d5bb1c2".equals(device.get("clientid"))) {
                            return true;
                        }
                    }
                    return false;
                }
            });
        } finally {
            JPushInterface.registrationId = "";
        }
    }

    @Test
    public void notificationOpensTabOrNamedActivity() {
        // A pagename that names a fragment class opens MainActivity on that tab. The pager's
        // current item must be infoFragment.
        Intent tab = openNotification("{\"pagename\":\"com.android.sexycat.fragment.InfoFragment\"}");
        MainActivity main = main(tab);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) main.viewPager.getAdapter();
        assertEquals(main.infoFragment, pages.getItem(main.viewPager.getCurrentItem()));

        // the latest start comes first: the detail page, then the shop tab it opens on
        Intent detail = openNotification("{\"pagename\":\"com.android.sexycat.activity.GoodDetailsActivity\",\"id\":\"4\",\"name\":\"\"}");
        // The id from the JSON reaches the detail page as the "productid" extra.
        assertEquals("com.android.sexycat.activity.GoodDetailsActivity", detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("productid"));
        assertEquals("商城", shadowOf(app).getNextStartedActivity().getStringExtra("itemName"));
    }

    @Test
    public void badNotificationFallsBackToShop() {
        // The JSON lacks its closing brace. It opens exactly one screen, MainActivity on the 商城
        // tab, and the assertNull shows nothing else was started.
        Intent intent = openNotification("{\"id\":\"4\"");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("商城", intent.getStringExtra("itemName"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateAnswerShowsDialogAndDownloads() throws Exception {
        synchronized (server) {
            // A high version number makes the server's version answer call for an update, so the
            // upgrade dialog appears.
            server.state.version.versionnum = "99.0";
        }
        // Mounted external storage lets the positive button go on to the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = main(new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("升级", shadowOf(dialog).getTitle().toString());
        assertEquals(server.state.version.directions, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The positive button queues a DownloadManager request. Robolectric's shadow keeps
        // requests by index, and the first one must point at the server's version url.
        assertEquals(server.state.version.url, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        // An update with no minimum version leaves the main screen open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void noUpdateAnswerShowsNoDialog() throws Exception {
        main(new Intent());
        // requests run one at a time, so the version answer is in once the next request reached the server
        waitFor(() -> {
            synchronized (server) {
                int at = server.state.calls.indexOf("Version/newversion");
                // Requests run one at a time, so a call recorded after Version/newversion means
                // its answer has already arrived.
                return at >= 0 && at < server.state.calls.size() - 1;
            }
        });
        // Idling runs anything the version answer posted to the main thread before the test checks
        // that no dialog appeared.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void forcedUpdateWithoutSdCardCloses() throws Exception {
        synchronized (server) {
            server.state.version.versionnum = "99.0";
            // Setting minversionnum as well makes the update forced.
            server.state.version.minversionnum = "98.0";
        }
        // With storage removed, the forced download cannot proceed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MainActivity main = main(new Intent());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("SD卡不存在", ShadowToast.getTextOfLatestToast());
        // A forced update that cannot be downloaded shows the toast and closes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void tokenAnswerIsStoredAndConnects() throws Exception {
        // The flag is static and would otherwise carry over from earlier tests.
        MainActivity.imConnected = false;
        // Waits for the start-up login. As with the token, the check is against the literal text
        // "null".
        waitFor(() -> !"null".equals(UserSession.getUserId()));
        main(new Intent());
        waitFor(() -> MainActivity.imConnected);
        synchronized (server) {
            // The token the server holds for this user must be stored under file "im_token_name",
            // key "im_token_key".
            assertEquals(server.state.userByOpenid(UserSession.getUserId()).rongyuntoken,
                    PrefsUtil.getString("im_token_name", "im_token_key"));
        }
    }

    @Test
    public void clearCacheAndAbout() {
        // The "itemName" extra "我的" opens MainActivity on the personal tab, where the cache and
        // settings rows live.
        MainActivity main = main(new Intent().putExtra("itemName", "我的"));
        shadowOf(Looper.getMainLooper()).idle();
        // Puts a 1x1 bitmap into the image loader's memory cache under a known key, so clearing
        // the cache can be observed.
        ImageLoader.getInstance().getMemoryCache().put("cached_1x1", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        main.findViewById(R.id.fragment_person_delcache_rl).performClick();
        assertEquals("清除完成", ShadowToast.getTextOfLatestToast());
        assertFalse(ImageLoader.getInstance().getMemoryCache().keys().contains("cached_1x1"));

        main.findViewById(R.id.fragment_person_seting_rl).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        // The back icon on About finishes that screen.
        about.findViewById(R.id.activity_about_back_iv).performClick();
        assertTrue(about.isFinishing());
    }
}
