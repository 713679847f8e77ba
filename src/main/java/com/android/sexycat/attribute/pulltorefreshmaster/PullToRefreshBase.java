/*
 * The constructor builds the content through createRefreshableView and adds it at full size to
 * this vertical layout; subclasses then reach it through refreshableView.
 */
package com.android.sexycat.attribute.pulltorefreshmaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view filling this layout. The only user turns pulling and the indicator
 * off, so no pull gesture is handled here and both setters do nothing.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED
    }

    protected final T refreshableView;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Called from the superclass constructor, before the subclass's own field initialisers
        // run, so an implementation must not depend on them.
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    public void setMode(Mode mode) {
    }

    public void setShowIndicator(boolean showIndicator) {
    }
}
