/*
 * Connects OrderColAltFragment to its pull-to-refresh frame, so a completed pull reloads the list
 * from page one.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AltOrderColRefreshHandler implements PtrHandler {
    final OrderColAltFragment fragment;

    AltOrderColRefreshHandler(OrderColAltFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrame) {
        fragment.reload();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the fragment's listView is at its top; the check uses that
        // list rather than the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }
}
