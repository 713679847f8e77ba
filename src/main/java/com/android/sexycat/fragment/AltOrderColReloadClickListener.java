/*
 * When the loading bar's reload view is clicked, records the click with NBSEventTrace and then
 * reloads OrderColAltFragment's list from page one.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AltOrderColReloadClickListener implements View.OnClickListener {
    final OrderColAltFragment fragment;

    AltOrderColReloadClickListener(OrderColAltFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.reload();
    }
}
