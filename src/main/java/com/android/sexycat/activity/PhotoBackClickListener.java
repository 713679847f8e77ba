/*
 * Closes PhotoActivity on a back tap once NBSEventTrace has recorded the click; no result code is
 * set.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class PhotoBackClickListener implements View.OnClickListener {
  final PhotoActivity activity;

  PhotoBackClickListener(PhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.finish();
  }
}
