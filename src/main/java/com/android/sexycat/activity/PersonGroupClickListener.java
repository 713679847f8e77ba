package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonGroupClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonGroupClickListener(PersonTopicActivity paramPersonTopicActivity) {
    this.activity = paramPersonTopicActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    Intent localIntent = new Intent(this.activity, RelationActivity.class);
    // saveType 5 sets which list RelationActivity shows. Its load-more sends request 95 for this
    // type.
    localIntent.putExtra("saveType", 5);
    this.activity.startActivity(localIntent);
  }
}
