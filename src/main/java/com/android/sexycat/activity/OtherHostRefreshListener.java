/*
 * Pull-to-refresh handler for OtherHostActivity: a refresh resets paging to page 1, replaces the
 * item list with an empty one and requests the first page with action 83 for the activity's
 * userId.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

class OtherHostRefreshListener implements PtrHandler {
  final OtherHostActivity activity;

  OtherHostRefreshListener(OtherHostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefreshBegin(PtrFrameLayout frame) {
    this.activity.loadMode = OtherHostActivity.MODE_REFRESH;
    this.activity.page = 1;
    this.activity.params = new Bundle();
    this.activity.items = new ArrayList<>();
    this.activity.params.putString("userid", this.activity.userId);
    this.activity.params.putString("page", String.valueOf(this.activity.page));
    this.activity.apiRequester.handleAction(83, this.activity.params);
  }

  @Override
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
    // Refresh is allowed only when the activity's contentView is scrolled to its top; the content
    // argument is not used.
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.contentView, header);
  }
}
