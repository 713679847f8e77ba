/*
 * Chrome client for the shop WebView that feeds page progress into a bar given at construction.
 */
package com.android.sexycat.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Shows the page's loading progress in the bar and hides the bar once the page is loaded.
 */
class ShopChromeClient extends WebChromeClient {
  final ProgressBar progressBar;

  ShopChromeClient(ShopWebActivity activity, ProgressBar progressBar) {
    this.progressBar = progressBar;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    // The bar hides at 100; any lower value shows it again, so the next page load brings it back.
    this.progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
    this.progressBar.setProgress(newProgress);
    super.onProgressChanged(view, newProgress);
  }
}
