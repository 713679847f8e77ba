package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OtherHostBackClickListener implements View.OnClickListener {
  final OtherHostActivity activity;

  OtherHostBackClickListener(OtherHostActivity paramOtherHostActivity) {
    this.activity = paramOtherHostActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // Back button: the click is traced first, then the activity finishes.
    this.activity.finish();
  }
}
