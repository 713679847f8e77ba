/*
 * Keeps navigation inside the shop WebView.
 */
package com.android.sexycat.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Links on the shop page open in the same WebView.
 */
class ShopWebViewClient extends WebViewClient {
  ShopWebViewClient(ShopWebActivity activity) {
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning true after loadUrl marks the URL as handled here, so no outside app is opened for
    // it.
    view.loadUrl(url);
    return true;
  }
}
