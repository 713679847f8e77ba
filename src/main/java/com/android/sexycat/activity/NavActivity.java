/*
 * Start screen that chooses the next screen once in onCreate, then shows the stored ad image. The
 * chosen intent is kept in the public intent field.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.android.sexycat.R;
import com.android.sexycat.common.AppConfig;
import com.android.sexycat.util.PrefsUtil;

/**
 * Launcher: shows the big ad saved by the Application (none on a first run). The start button
 * opens RegisterActivity while no nickname is stored, MainActivity after that.
 */
public class NavActivity extends BaseActivity {
    public Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nav;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PrefsUtil returns null when no name has been saved. The intent is chosen before
        // initViews, so it already exists by the time the start button can be tapped.
        if (PrefsUtil.getString("UserInformation", "name") == null) {
            intent = new Intent(this, RegisterActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        initViews();
    }

    public void initViews() {
        ImageView adView = (ImageView) findViewById(R.id.activity_nav_ad_iv);
        // The ad file is looked up under AppConfig.sdCardRoot by the name stored in prefs.
        String adName = PrefsUtil.getString("bigAd", "ad");
        // The name is stored only after the file is written; a file removed since then decodes to
        // null, which leaves the view empty.
        if (adName != null) {
            adView.setImageBitmap(BitmapFactory.decodeFile(AppConfig.sdCardRoot + adName));
        }
        // The start row gets its listener whether or not an ad was shown.
        findViewById(R.id.activity_nav_start_rl).setOnClickListener(new NavStartClickListener(this));
    }

    @Override
    public <T> void onCallback(int code, T data) {
    }
}
