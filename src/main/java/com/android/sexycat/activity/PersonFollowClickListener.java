/*
 * Opens RelationActivity with saveType 4, which RelationActivity's listeners use to pick action 96
 * for paging and TopicAndCommentActivity for taps on the topics list.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonFollowClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonFollowClickListener(PersonTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(this.activity, RelationActivity.class);
    intent.putExtra("saveType", 4);
    this.activity.startActivity(intent);
  }
}
