/*
 * Reload button handler on OrderColFragment's loading bar. It reports the click to the
 * instrumentation agent and then restarts the product list from page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderColReloadClickListener implements View.OnClickListener {
    final OrderColFragment fragment;

    OrderColReloadClickListener(OrderColFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(v);
        fragment.reloadProducts();
    }
}
