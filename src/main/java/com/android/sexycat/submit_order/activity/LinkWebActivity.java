/*
 * Loads the page named in the "url" extra into a WebView with JavaScript enabled.
 * LinkWebBackListener handles the back icon and closes the screen.
 */
package com.android.sexycat.submit_order.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.android.sexycat.R;
import com.android.sexycat.activity.BaseActivity;

/**
 * Shows the express-tracking page whose address comes in the "url" extra.
 */
public class LinkWebActivity extends BaseActivity
{
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_linkweb;
	}

	@Override
	public <T> void onCallback(int code, T data)
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		findViewById(R.id.activity_linkweb_back_iv).setOnClickListener(new LinkWebBackListener(this));
		WebView webView = (WebView) findViewById(R.id.activity_linkweb_wv);
		// JavaScript is switched on before loadUrl, so the first page already runs with it.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
