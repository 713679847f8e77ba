/*
 * Pull-to-refresh handler for OrderColFragment. A pull is allowed only when the fragment's list
 * view can no longer scroll up, and starting a refresh reloads the products from page 1.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class OrderColPtrHandler implements PtrHandler {
    final OrderColFragment fragment;

    OrderColPtrHandler(OrderColFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests fragment.listView instead of the content view passed in by the frame.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.reloadProducts();
    }
}
