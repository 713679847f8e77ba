/*
 * Links the fragment's pull-to-refresh frame to loading, so a pull reloads from page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class DealRefreshHandler implements PtrHandler {
    final DealFragment fragment;

    DealRefreshHandler(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the product list, not the content view passed in, so a pull starts only when that
        // list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.productList, header);
    }
}
