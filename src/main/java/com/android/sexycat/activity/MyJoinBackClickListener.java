package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyJoinBackClickListener implements View.OnClickListener {
  final MyJoinActivity activity;

  MyJoinBackClickListener(MyJoinActivity paramMyJoinActivity) {
    this.activity = paramMyJoinActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // Back button: the click is traced first, then the activity finishes.
    this.activity.finish();
  }
}
