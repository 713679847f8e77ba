/*
 * Message handler for the main activity in which message 0 clears its exitPending flag and every
 * other message is ignored.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
  final MainActivity activity;

  MainHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      this.activity.exitPending = false;
      break;
    default:
      break;
    }
  }
}
