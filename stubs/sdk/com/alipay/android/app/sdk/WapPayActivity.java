// Stand-in for the old Alipay SDK's WAP pay page: only the web view its ReloadClickListener reloads.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.webkit.WebView;

public class WapPayActivity extends Activity {

    WebView mWebView;
}
