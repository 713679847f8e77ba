/*
 * Reloads RelationActivity's data through loadData when the view is tapped, the same call the
 * pull-to-refresh handler makes.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelationRefreshClickListener implements View.OnClickListener {
  final RelationActivity activity;

  RelationRefreshClickListener(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.loadData();
  }
}
