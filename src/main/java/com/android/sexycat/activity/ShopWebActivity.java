/*
 * Shows a shop page in a WebView. onCreate reads a serialized BuyDetBean.ShopWebInfo from the
 * "ShopWebInfo" extra; initViews then shows its webmallname as the title and loads its weburl.
 * JavaScript, pop-up windows and pinch zoom are on. Progress, downloads, page navigation and the
 * back button go to their own listener classes.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.sexycat.R;
import com.android.sexycat.attribute.SexCatTextView;
import com.android.sexycat.bean.BuyDetBean;

public class ShopWebActivity extends BaseActivity {


    private WebView webView;
    private ImageView backView;//返回按钮
    private BuyDetBean.ShopWebInfo shopInfo;
    private SexCatTextView titleView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopweb;
    }

    @Override
    public <T> void onCallback(int action, T result) {

    }

    public void initViews(){
        final ProgressBar myBrowserProgBar = (ProgressBar)this.findViewById(R.id.myProgressBar);
        backView = findScaledView(R.id.activity_shopweb_back_iv, 96, 96);
        backView.setOnClickListener(new ShopBackClickListener(this));
        titleView = (SexCatTextView)findViewById(R.id.activity_shopweb_title_tv);
        titleView.setFullHalfText(shopInfo.webmallname);
        webView = (WebView)findViewById(R.id.activity_shopweb_wv);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Built-in zoom is on but its on-screen buttons are hidden, so zooming is by pinch only.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webView.requestFocusFromTouch();
        webView.loadUrl(shopInfo.weburl);
        // The progress bar is handed over so ShopChromeClient can update it.
        webView.setWebChromeClient(new ShopChromeClient(this,myBrowserProgBar));

        webView.setDownloadListener(new ShopDownloadListener(this));
        webView.setWebViewClient(new ShopWebViewClient(this));
        webView.setVerticalScrollbarOverlay(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initViews, which reads shopInfo.
        shopInfo = (BuyDetBean.ShopWebInfo)getIntent().getSerializableExtra("ShopWebInfo");
        initViews();
    }
}
