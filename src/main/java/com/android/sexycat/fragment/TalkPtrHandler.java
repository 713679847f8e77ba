/*
 * Pull-to-refresh handler for TalkFragment. A pull is allowed only when topicListView can no
 * longer scroll up, and starting a refresh calls loadData, which requests page 1 again.
 */
package com.android.sexycat.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TalkPtrHandler implements PtrHandler {
    final TalkFragment fragment;

    TalkPtrHandler(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Tests fragment.topicListView instead of the content view the frame passes in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.topicListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadData();
    }
}
