package com.android.sexycat;

import android.app.Activity;
import android.com.hwebview.hwebview.HWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The hwebview library through its example host. */
public class WebTest extends AppTest {

    /**
     * Built from the server's port when the test instance is created, so every URL in a test uses
     * the same host.
     */
    private final String hweb = "http://127.0.0.1:" + server.port() + "/hweb/";

    /** The hwebview example: a plain activity hosts an HWebView that loads the stub server's site. */
    private HWebView startSite(String query) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HWebView web = new HWebView(host);
        host.setContentView(web);
        web.startLoad(hweb + "siteconfig.json" + query);
        return web;
    }

    @Test
    public void hwebLoadsZippedSiteFromFreshFolder() throws Exception {
        final HWebView web = startSite("");
        // Loading runs in the background, so the last loaded URL stays null until the site is
        // ready to show.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///" + web.getCompleteHtmlPath() + "index.html", shadowOf(web).getLastLoadedUrl());
        // Checks that the unpacked index.html really exists on disk, not just that its URL was
        // loaded.
        assertTrue(new File(web.getCompleteHtmlPath(), "index.html").isFile());
    }

    @Test
    public void hwebLoadsSiteWhenConfigComesChunked() throws Exception {
        final HWebView web = startSite("?chunked");
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///" + web.getCompleteHtmlPath() + "index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** A later start whose config names a new package fetches that package and loads it. */
    @Test
    public void hwebSecondStartLoadsPackageOfNewConfig() throws Exception {
        final HWebView first = startSite("");
        waitFor(() -> shadowOf(first).getLastLoadedUrl() != null);
        final String old = shadowOf(first).getLastLoadedUrl();
        // A different name and timestamps make this config differ from the first one, so the
        // loaded URL must move away from the first site's.
        final HWebView web = startSite("?name=site2&ts=2&package-ts=2");
        // The first view's URL is the baseline, and the wait ends once the second view has loaded
        // anything else.
        waitFor(() -> !old.equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("file:///" + web.getCompleteHtmlPath() + "index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** An empty config is reported as an error, and the next start fetches it again and loads the site. */
    @Test
    public void hwebReportsEmptyConfigAndFetchesItOnNextStart() throws Exception {
        startSite("?empty");
        // The tag has two spaces after the colon, and the lookup needs that exact text.
        waitFor(() -> !ShadowLog.getLogsForTag("HWebView:  NetError").isEmpty());
        final HWebView web = startSite("");
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///" + web.getCompleteHtmlPath() + "index.html", shadowOf(web).getLastLoadedUrl());
    }

    /** An empty config on a later start is reported as an error too, and the site already loaded stays. */
    @Test
    public void hwebReportsEmptyConfigOnSecondStartAndKeepsTheSite() throws Exception {
        final HWebView first = startSite("");
        waitFor(() -> shadowOf(first).getLastLoadedUrl() != null);
        final HWebView web = startSite("?empty");
        waitFor(() -> !ShadowLog.getLogsForTag("HWebView:  NetError").isEmpty());
        // The new view ends on the same URL as the first, showing that the empty config did not
        // replace the site already there.
        assertEquals(shadowOf(first).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void hwebReportsPackageThatIsNoZip() throws Exception {
        // The package URL points at a resource that is not a zip, so nothing is loaded and the
        // last URL stays null.
        final HWebView web = startSite("?package=" + hweb + "broken");
        waitFor(() -> !ShadowLog.getLogsForTag("HWebView:  NetError").isEmpty());
        assertNull(shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void hwebInDebugModeLoadsConfigUrl() throws Exception {
        final HWebView web = startSite("?defaultmode=debug");
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(hweb + "site/index.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void hwebRefusesSiteNameOutsideBase() throws Exception {
        startSite("?name=../outside");
        try {
            // The condition never holds, so waitFor can only end by failing. The test expects it
            // to surface the library's IllegalStateException with this exact message, and reaching
            // fail() would mean no such error came.
            waitFor(() -> false);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Invalid site name: ../outside", e.getMessage());
        }
    }
}
