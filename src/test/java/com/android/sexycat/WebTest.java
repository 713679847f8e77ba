package com.android.sexycat;

import android.app.Activity;
import android.com.hwebview.hwebview.HWebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The hwebview library through its example host. */
public class WebTest extends AppTest {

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
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("file:///" + web.getCompleteHtmlPath() + "index.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(new File(web.getCompleteHtmlPath(), "index.html").isFile());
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
            waitFor(() -> false);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Invalid site name: ../outside", e.getMessage());
        }
    }
}
