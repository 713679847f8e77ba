/*
 * Load-more handler for OtherHostActivity: it switches the activity to load-more mode and, when
 * the last response reports another page, requests that page with action 83; otherwise it shows a
 * last-page toast.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.widget.Toast;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class OtherHostLoadMoreListener implements LoadMoreHandler {
  final OtherHostActivity activity;

  OtherHostLoadMoreListener(OtherHostActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(LoadMoreContainer container) {
    this.activity.loadMode = OtherHostActivity.MODE_LOAD_MORE;
    // With no response yet, nothing is requested and no toast is shown.
    if (this.activity.response != null) {
      if (this.activity.response.retdata.nextpage == 1) {
        this.activity.params = new Bundle();
        this.activity.params.putString("userid", this.activity.userId);
        this.activity.params.putString("page", String.valueOf(this.activity.page));
        this.activity.apiRequester.handleAction(83, this.activity.params);
      } else {
        Toast.makeText(this.activity, "最后一页", Toast.LENGTH_SHORT)
            .show();
      }
    }
    // Message 0 is posted on every path, whether or not a page was requested.
    this.activity.handler.sendEmptyMessage(0);
  }
}
