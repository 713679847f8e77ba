/*
 * Ties SecondOrderColFragment to its pull-to-refresh frame, so a completed pull calls
 * reloadProducts.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ListFragmentRefreshHandler implements PtrHandler {
    final SecondOrderColFragment fragment;

    ListFragmentRefreshHandler(SecondOrderColFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.reloadProducts();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is permitted only when the fragment's listView cannot scroll further up; the
        // check uses that list, not the content view given by the frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
