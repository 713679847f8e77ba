package com.android.sexycat.activity;

import android.os.Handler;
import android.os.Message;

class RelationMessageHandler implements Handler.Callback {
  final RelationActivity activity;

  RelationMessageHandler(RelationActivity paramRelationActivity) {
    this.activity = paramRelationActivity;
  }

  @Override
  public boolean handleMessage(Message paramMessage) {
    // Code 0 is sent by load-more when no next page exists. Returning false still runs Handler's
    // handleMessage.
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
