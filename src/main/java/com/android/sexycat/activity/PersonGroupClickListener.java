/*
 * Opens RelationActivity with saveType 5, which RelationActivity's listeners use to pick action 95
 * for paging and TopicAndCommentActivity for taps on the topics list.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonGroupClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonGroupClickListener(PersonTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(this.activity, RelationActivity.class);
    intent.putExtra("saveType", 5);
    this.activity.startActivity(intent);
  }
}
