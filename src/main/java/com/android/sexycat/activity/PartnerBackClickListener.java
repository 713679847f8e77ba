package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerBackClickListener implements View.OnClickListener {
  final PartnerActivity activity;

  PartnerBackClickListener(PartnerActivity paramPartnerActivity) {
    this.activity = paramPartnerActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // Back button: the click is traced first, then the activity finishes.
    this.activity.finish();
  }
}
