package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhotoBackClickListener implements View.OnClickListener {
  final PhotoActivity activity;

  PhotoBackClickListener(PhotoActivity paramPhotoActivity) {
    this.activity = paramPhotoActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // Back button: the click is traced first, then the activity finishes.
    this.activity.finish();
  }
}
