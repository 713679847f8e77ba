package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PartnerBackClickListener implements View.OnClickListener {
  final PartnerActivity activity;

  PartnerBackClickListener(PartnerActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Back button: the click is traced first, then the activity finishes.
    this.activity.finish();
  }
}
