/*
 * Pull-to-refresh handler for InfoListFragment: starting a refresh reloads the list from page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final InfoListFragment owner;

    RefreshHandler(InfoListFragment fragment) {
        super();
        owner = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        owner.requestFirstPage();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                   View header) {
        // Allows a pull only when the list view itself can be pulled down, that is, when it is
        // scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, owner.listView, header);
    }
}
