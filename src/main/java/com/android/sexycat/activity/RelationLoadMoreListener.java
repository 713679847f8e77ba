/*
 * Load-more handler for RelationActivity: while nextPage is 1 it fetches the current page for the
 * list chosen by saveType, using a server action for types 1 to 5 and the history loader for type
 * 6; otherwise it only posts message 0.
 */
package com.android.sexycat.activity;

import android.os.Bundle;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class RelationLoadMoreListener implements LoadMoreHandler {
  final RelationActivity activity;

  RelationLoadMoreListener(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(LoadMoreContainer container) {
    // Any nextPage other than 1 sends message 0 instead of a request. For saveType 3 and page 2,
    // params hold page "2" and action 97 is sent.
    if (this.activity.nextPage == 1) {
      this.activity.params = new Bundle();
      switch (this.activity.saveType) {
      case 1:
        this.activity.params.putString("page", String.valueOf(this.activity.page));
        this.activity.apiRequester.handleAction(94, this.activity.params);
        break;
      case 2:
        this.activity.params.putString("page", String.valueOf(this.activity.page));
        this.activity.apiRequester.handleAction(93, this.activity.params);
        break;
      case 3:
        this.activity.params.putString("page", String.valueOf(this.activity.page));
        this.activity.apiRequester.handleAction(97, this.activity.params);
        break;
      case 4:
        this.activity.params.putString("page", String.valueOf(this.activity.page));
        this.activity.apiRequester.handleAction(96, this.activity.params);
        break;
      case 5:
        this.activity.params.putString("page", String.valueOf(this.activity.page));
        this.activity.apiRequester.handleAction(95, this.activity.params);
        break;
      case 6:
        // Type 6 passes page straight to historyLoader.loadHistory with first argument 1 and
        // leaves params empty.
        this.activity.historyLoader.loadHistory(1, this.activity.page);
        break;
      default:
        break;
      }
    } else {
      this.activity.handler.sendEmptyMessage(0);
    }
  }
}
