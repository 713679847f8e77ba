/*
 * Records the click on the loading bar's reload view with NBSEventTrace, then reloads
 * OrderColFragment2 from page one.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OrderColReloadClickListener2 implements View.OnClickListener {
    final OrderColFragment2 fragment;

     OrderColReloadClickListener2(OrderColFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
         fragment.reload();
    }
}
