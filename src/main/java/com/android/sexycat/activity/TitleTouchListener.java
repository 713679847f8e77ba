/*
 * Keeps a scrolling parent from taking over touches on the title field until the finger lifts.
 * Returning false lets the field handle each event as usual.
 */
package com.android.sexycat.activity;

import android.view.MotionEvent;
import android.view.View;

class TitleTouchListener implements View.OnTouchListener {
    TitleTouchListener(SendTopicActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The title keeps the touch, as the content box does.
        v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }
}
