/*
 * Connects the pull-to-refresh frame to the topic detail screen. It allows a pull only while the
 * list sits at its top, and it starts a full list refresh when the frame begins refreshing.
 */
package com.android.sexycat.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TopicDetRefreshHandler implements PtrHandler {
    final TopicDetActivity activity;

    TopicDetRefreshHandler(TopicDetActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when listView is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshList();
    }
}
