package com.android.sexycat.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RelationRefreshListener implements PtrHandler {
  final RelationActivity activity;

  RelationRefreshListener(RelationActivity paramRelationActivity) {
    this.activity = paramRelationActivity;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout paramFrame) {
    // A pull reloads through loadData, the same path as the refresh button.
    this.activity.loadData();
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout paramFrame, View paramView1, View paramView2) {
    // Pulling is allowed only when listView is at its top.
    return PtrDefaultHandler.checkContentCanBePulledDown(paramFrame, this.activity.listView, paramView2);
  }
}
