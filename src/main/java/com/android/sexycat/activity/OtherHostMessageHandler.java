package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class OtherHostMessageHandler implements Handler.Callback {
  final OtherHostActivity activity;

  OtherHostMessageHandler(OtherHostActivity paramOtherHostActivity) {
    this.activity = paramOtherHostActivity;
  }

  @Override
  public boolean handleMessage(Message paramMessage) {
    // Code 0 comes from load-more. Returning false still lets the Handler's own handleMessage run.
    switch (paramMessage.what) {
    case 0:
      this.activity.refreshLayout.refreshComplete();
      break;
    default:
      break;
    }
    return false;
  }
}
