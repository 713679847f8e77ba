/*
 * The parent's onDraw clips with the shared clipPath; this subclass only replaces the path's shape
 * whenever the size changes.
 */
package com.android.sexycat.attribute.shapeimageview;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * RoundedImageView whose clip is the largest circle centred in its content area instead.
 */
public class CircularImageView extends RoundedImageView {

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Must run first: the parent builds its rounded rectangle into the same path, which reset
        // then discards. A 100x60 view without padding gets centre (50, 30), radius 30.
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w - getPaddingLeft() - getPaddingRight();
        float height = h - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        clipPath.addCircle(getPaddingLeft() + width / 2, getPaddingTop() + height / 2,
                Math.min(width, height) / 2, Path.Direction.CW);
    }
}
