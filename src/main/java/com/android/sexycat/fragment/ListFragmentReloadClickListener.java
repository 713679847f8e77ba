/*
 * Handles a click on the reload view by first recording it with NBSEventTrace and then asking
 * SecondOrderColFragment to reload its products.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ListFragmentReloadClickListener implements View.OnClickListener {
    final SecondOrderColFragment fragment;

     ListFragmentReloadClickListener(SecondOrderColFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
         fragment.reloadProducts();
    }
}
