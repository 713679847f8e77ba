/*
 * Shared base for the screens: onCreate sets the content view from getLayoutId and keeps context,
 * and the public apiRequester lets package listeners send requests. Through DataCallback, network
 * results arrive at onResult with an action number and local results at onCallback. It also offers
 * view lookup with scaling through SexCatApplication.setViewSize and one reusable progress dialog.
 */
package com.android.sexycat.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.request.ApiRequester;

/**
 * Base of the app's screens. onCreate sets the layout from getLayoutId, so subclasses can look up
 * views right after super.onCreate. Subclasses create apiRequester themselves.
 */
public abstract class BaseActivity extends FragmentActivity implements DataCallback {

    /**
     * Set to this in onCreate and null before that.
     */
    public Context context;
    /**
     * Public so listener classes can send through the screen; it stays null until the subclass
     * creates it.
     */
    public ApiRequester apiRequester;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
    }

    /**
     * Called from this onCreate before the subclass's own onCreate code runs, so it should return
     * a constant resource id.
     */
    protected abstract int getLayoutId();

    /**
     * Empty default; screens that make requests override it.
     */
    @Override
    public <T> void onResult(int action, T result) {
    }

    /**
     * Results from local helpers (not the network), e.g. a page of browse history.
     */
    public abstract <T> void onCallback(int code, T data);

    /**
     * Pass -10 for a dimension to leave it unchanged.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findScaledView(int id, int width, int height) {
        // The unchecked cast means that asking for the wrong view type fails with
        // ClassCastException at the caller.
        return (T) SexCatApplication.setViewSize(findViewById(id), width, height);
    }

    protected void setViewSize(int id, int width, int height) {
        SexCatApplication.setViewSize(findViewById(id), width, height);
    }

    /**
     * One ProgressDialog is reused and cannot be cancelled by the user.
     */
    protected void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        // A second call while the dialog is showing only changes its message.
        progressDialog.show();
    }

    /**
     * Safe to call when nothing is shown.
     */
    protected void dismissLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public String getPageName() {
        // Gives the simple class name, for example ArticleDetActivity.
        return getClass().getSimpleName();
    }
}
