/*
 * Finishes PersonTopicActivity when the back view is tapped, reporting the click to NBSEventTrace
 * beforehand; no result is set.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonTopicBackClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonTopicBackClickListener(PersonTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.finish();
  }
}
