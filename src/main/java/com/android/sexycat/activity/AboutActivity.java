/*
 * A static about screen: BaseActivity sets its layout through getLayoutId, and its only behaviour
 * is the back button.
 */
package com.android.sexycat.activity;

import android.os.Bundle;

import com.android.sexycat.R;

/**
 * The about page opened from the settings row of the Me tab.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * This screen receives no local helper results, so the required callback does nothing.
     */
    @Override
    public <T> void onCallback(int action, T result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because the lookup needs the layout that BaseActivity has just
        // set.
        findViewById(R.id.activity_about_back_iv).setOnClickListener(new AboutBackClickListener(this));
    }
}
