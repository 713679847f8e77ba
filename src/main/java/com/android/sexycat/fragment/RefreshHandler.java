package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RefreshHandler implements PtrHandler {
    final InfoListFragment owner;

    RefreshHandler(InfoListFragment infolistfragment) {
        super();
        owner = infolistfragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        owner.requestFirstPage();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view,
                                   View view1) {
        // Checks the fragment's listView rather than the passed content view, so a pull starts a
        // refresh only when that list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, owner.listView, view1);
    }
}
