package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonTagClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonTagClickListener(PersonTopicActivity paramPersonTopicActivity) {
    this.activity = paramPersonTopicActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    Intent localIntent = new Intent(this.activity, RelationActivity.class);
    // saveType 6 makes RelationActivity page through historyLoader and open
    // TopicAndCommentActivity for items.
    localIntent.putExtra("saveType", 6);
    this.activity.startActivity(localIntent);
  }
}
