/*
 * Reload button handler for the list's loading bar: after the click is traced it calls
 * loadNextPage, which resends the current page while nextPage is still 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoadNextPageClickListener implements View.OnClickListener {
    final InfoListFragment owner;

    LoadNextPageClickListener(InfoListFragment fragment) {
        super();
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.loadNextPage();
    }
}
