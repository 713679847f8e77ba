package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PersonFansClickListener implements View.OnClickListener {
  final PersonTopicActivity activity;

  PersonFansClickListener(PersonTopicActivity paramPersonTopicActivity) {
    this.activity = paramPersonTopicActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    Intent localIntent = new Intent(this.activity, RelationActivity.class);
    // saveType 3 sets which list RelationActivity shows. Its load-more sends request 97 for this
    // type.
    localIntent.putExtra("saveType", 3);
    this.activity.startActivity(localIntent);
  }
}
