package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelationBackClickListener implements View.OnClickListener {
  final RelationActivity activity;

  RelationBackClickListener(RelationActivity paramRelationActivity) {
    this.activity = paramRelationActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // Back button: the click is traced first, then the activity finishes.
    this.activity.finish();
  }
}
