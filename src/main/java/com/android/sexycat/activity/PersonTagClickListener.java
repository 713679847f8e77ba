/*
 * Opens RelationActivity with saveType 6, which makes RelationActivity page through
 * historyLoader.loadHistory and open TopicAndCommentActivity for taps on browsedTopics.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonTagClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonTagClickListener(PersonTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(this.activity, RelationActivity.class);
    intent.putExtra("saveType", 6);
    this.activity.startActivity(intent);
  }
}
