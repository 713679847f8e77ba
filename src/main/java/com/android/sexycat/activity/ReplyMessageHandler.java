/*
 * Handler callback for ReplyActivity that handles no message itself: it returns false for every
 * message, so the Handler's own handleMessage runs.
 */
package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class ReplyMessageHandler implements Handler.Callback {
  final ReplyActivity activity;

  ReplyMessageHandler(ReplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
    default:
      return false;
    }
  }
}
