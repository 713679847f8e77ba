/*
 * Handler callback for OtherHostActivity; message 0 ends the pull-to-refresh on refreshLayout, and
 * returning false lets the Handler's own handleMessage run as well.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class OtherHostMessageHandler implements Handler.Callback {
  final OtherHostActivity activity;

  OtherHostMessageHandler(OtherHostActivity activity) {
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
