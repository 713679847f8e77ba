/*
 * The ListView is created in code with only the Context, so XML attributes on this tag style the
 * outer layout, not the list. Adapter and listener calls go straight to that inner list.
 */
package com.android.sexycat.attribute.pulltorefreshmaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView; the list calls are handed on to it.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        // Runs inside the superclass constructor, so it may use only the given Context.
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        refreshableView.setOnScrollListener(listener);
    }
}
