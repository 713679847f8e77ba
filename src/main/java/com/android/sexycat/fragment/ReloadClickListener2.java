/*
 * Reload button handler for InfoFragment's loading bar: traces the click, then reruns loadData,
 * which rebuilds the fragment list and asks for the type list again.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener2 implements View.OnClickListener {
    final InfoFragment owner;

    ReloadClickListener2(InfoFragment fragment) {
        super();
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.loadData();
    }
}
