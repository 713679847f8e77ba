/*
 * Both constructors apply the app font right after creating the view. setFullHalfText converts
 * text through SexCatApplication before setting it.
 */
package com.android.sexycat.attribute;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.sexycat.common.SexCatApplication;

/**
 * TextView in the app's font once the Application has loaded it.
 */
public class SexCatTextView extends TextView {

    public SexCatTextView(Context context) {
        super(context);
        applyFont();
    }

    public SexCatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        // With no Application instance yet, the font step is skipped and the view keeps its
        // default typeface. This class does not apply the font again later.
        if (SexCatApplication.getInstance() != null) {
            SexCatApplication.applyFont(this);
        }
    }

    /**
     * Shows the text with full-width characters turned into their ASCII forms; null shows "".
     */
    public void setFullHalfText(CharSequence text) {
        setText(SexCatApplication.toHalfWidth(text));
    }
}
