/*
 * Reload button handler for InfoListFragment2. It calls loadMore, which resends page currentPage
 * while nextPage is 1, for example page 1 after a failed first load.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener3 implements View.OnClickListener {

    final InfoListFragment2 fragment;

    ReloadClickListener3(InfoListFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	fragment.loadMore();
    }

}
