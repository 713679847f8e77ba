/*
 * Updates SendTopicActivity.inputVisible on every layout pass by measuring how much of the root
 * view's height lies below the visible window frame.
 */
package com.android.sexycat.activity;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SendTopicActivity activity;

    LayoutChangeListener(SendTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // The keyboard is up when it covers more than a quarter of the screen.
        Rect visible = new Rect();
        activity.rootLayout.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.rootLayout.getRootView().getHeight();
        // Example: a root height of 1920 with a visible bottom of 1100 leaves 820, which is more
        // than 480, so the keyboard counts as up. A bottom of 1800 leaves 120, so it does not.
        activity.inputVisible = screenHeight - visible.bottom > screenHeight / 4;
    }
}
