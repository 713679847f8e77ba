/*
 * Passes a download started in the shop WebView to another app as an ACTION_VIEW intent. Only the
 * URL is used; user agent, content type and size are ignored.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link on the shop page is handed to whatever app views its address.
 */
class ShopDownloadListener implements DownloadListener {
  final ShopWebActivity activity;

  ShopDownloadListener(ShopWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
    // The WebView does not fetch the file itself; whatever app handles the address does.
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
