/*
 * Pull-to-refresh handler for RelationActivity that reloads through loadData; a pull is allowed
 * only when the activity's listView is scrolled to its top, whatever content view is passed in.
 */
package com.android.sexycat.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RelationRefreshListener implements PtrHandler {
  final RelationActivity activity;

  RelationRefreshListener(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    this.activity.loadData();
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
  }
}
