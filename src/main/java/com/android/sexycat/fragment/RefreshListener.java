/*
 * Connects InfoListFragment2 to the pull-to-refresh frame, so a pull calls refresh, which starts
 * again from page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshListener implements PtrHandler {
    final InfoListFragment2 fragment;

    RefreshListener(InfoListFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
    	fragment.refresh();
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // It tests fragment.listView rather than the content argument, so a pull starts only when
        // the list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
