/*
 * Adds no behaviour to HorizontalScrollView; its only constructor takes a Context and an
 * AttributeSet, as layout inflation supplies.
 */
package com.android.sexycat.attribute;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller for the picked-picture strip; callers only show and hide it.
 */
public class SpringHorizontalScrollView extends HorizontalScrollView {

    public SpringHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
