package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class ReplyMessageHandler implements Handler.Callback {
  final ReplyActivity activity;

  ReplyMessageHandler(ReplyActivity paramReplyActivity) {
    this.activity = paramReplyActivity;
  }

  @Override
  public boolean handleMessage(Message paramMessage) {
    // No message code is handled. Returning false always lets the Handler's own handleMessage run.
    switch (paramMessage.what) {
    default:
      return false;
    }
  }
}
