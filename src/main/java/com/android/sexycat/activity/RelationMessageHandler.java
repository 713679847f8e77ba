/*
 * Handler callback for RelationActivity; message 0 stops the pull-to-refresh on refreshLayout, and
 * false is returned so the Handler's own handleMessage still runs.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class RelationMessageHandler implements Handler.Callback {
  final RelationActivity activity;

  RelationMessageHandler(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      this.activity.refreshLayout.refreshComplete();
      break;
    default:
      break;
    }
    return false;
  }
}
