/*
 * Overlay for a screen's loading state. setStatus records the state in the public status field,
 * which screens read to tell whether content has shown, and then switches which child layer is
 * visible. Reload taps go to the listener passed to setReloadListener. The owner sets LOADING
 * itself before requesting again.
 */
package com.android.sexycat.submit_order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.sexycat.R;

/**
 * Overlay for a screen's loading state: a spinner while LOADING, hidden on SUCCESS, a message and a
 * reload button on FAIL and NETWORK_ERR. It starts in LOADING.
 */
public class LoadingBar extends FrameLayout {

    public enum Status {
        LOADING, SUCCESS, FAIL, NETWORK_ERR
    }

    /**
     * Public so screens can read it; in this class only setStatus changes it.
     */
    public Status status;
    private View progress;
    private View failLayout;
    private TextView messageTv;
    private Button reloadBtn;

    public LoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the layout's views become children of this frame, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_loadingbar, this, true);
        progress = findViewById(R.id.loadingbar_progress);
        failLayout = findViewById(R.id.loadingbar_fail_ll);
        messageTv = (TextView) findViewById(R.id.loadingbar_message_tv);
        reloadBtn = (Button) findViewById(R.id.loadingbar_reload_btn);
        // While shown it keeps touches from reaching the content below it.
        setClickable(true);
        setStatus(Status.LOADING);
    }

    public void setStatus(Status status) {
        this.status = status;
        switch (status) {
            case LOADING:
                setVisibility(View.VISIBLE);
                progress.setVisibility(View.VISIBLE);
                failLayout.setVisibility(View.GONE);
                break;
            case SUCCESS:
                // Only the whole bar is hidden, and the children keep their visibility; the next
                // LOADING or failure state sets both children again.
                setVisibility(View.GONE);
                break;
            case FAIL:
            case NETWORK_ERR:
                setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
                failLayout.setVisibility(View.VISIBLE);
                // FAIL and NETWORK_ERR share the layout and differ only in this message.
                messageTv.setText(status == Status.FAIL ? R.string.loadingbar_fail : R.string.loadingbar_network_err);
                break;
        }
    }

    /**
     * The listener runs when the reload button is tapped.
     */
    public void setReloadListener(View.OnClickListener listener) {
        reloadBtn.setOnClickListener(listener);
    }
}
