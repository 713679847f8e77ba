/*
 * On a reload tap, records the click for monitoring and reloads the product list from page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener {
    final DealFragment fragment;

    ReloadClickListener(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.loadData();
    }
}
