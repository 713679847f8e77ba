/*
 * Finishes RelationActivity when its back view is tapped, after passing the click to
 * NBSEventTrace.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelationBackClickListener implements View.OnClickListener {
  final RelationActivity activity;

  RelationBackClickListener(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.finish();
  }
}
