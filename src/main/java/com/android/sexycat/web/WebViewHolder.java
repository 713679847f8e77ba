/*
 * Keeps an activity, its web view and a Handler together for later use.
 */
package com.android.sexycat.web;

import android.app.Activity;
import android.com.hwebview.hwebview.HWebView;
import android.os.Handler;

public class WebViewHolder {

	private Handler handler;
	Activity activity;
	HWebView webView;

	public WebViewHolder(Activity activity, HWebView webView) {
		this.activity = activity;
		this.webView = webView;
		// The no-argument Handler binds to the calling thread's Looper. The constructor must
		// therefore run on a thread that has one, such as the main thread.
		this.handler = new Handler();
	}

}
