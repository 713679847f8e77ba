/*
 * Touch listener for the new-topic content box that stops the parent from intercepting touches
 * during a gesture and lets it intercept again when the finger lifts.
 */
package com.android.sexycat.activity;

import android.view.MotionEvent;
import android.view.View;

class ContentTouchListener implements View.OnTouchListener {
    ContentTouchListener(SendTopicActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The long text scrolls inside its box instead of scrolling the page.
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        // Returning false leaves the event to the view itself, so its scrolling and editing still
        // work.
        return false;
    }
}
