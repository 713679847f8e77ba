/*
 * Reload button handler on TalkFragment's loading bar. It reports the click to the instrumentation
 * agent and then calls loadData to request page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TalkReloadClickListener implements View.OnClickListener {
    final TalkFragment fragment;

    TalkReloadClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(v);
        fragment.loadData();
    }
}
