package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
  final MainActivity activity;

  MainHandler(MainActivity paramMainActivity) {
    this.activity = paramMainActivity;
  }

  @Override
  public void handleMessage(Message paramMessage) {
    // Only message code 0 is acted on: it sets exitPending back to false. Any other code is
    // ignored.
    switch (paramMessage.what) {
    case 0:
      this.activity.exitPending = false;
      break;
    default:
      break;
    }
  }
}
