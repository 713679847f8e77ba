/*
 * Launches the intent prepared in NavActivity's intent field and then finishes NavActivity, so
 * NavActivity does not stay in the back stack.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NavStartClickListener implements View.OnClickListener {
  final NavActivity activity;

  NavStartClickListener(NavActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.startActivity(this.activity.intent);
    this.activity.finish();
  }
}
