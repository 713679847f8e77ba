/*
 * Closes MyDataActivity on a tap, setting result code 20 before finish so the result is in place
 * when the activity returns to its caller.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyDataCancelClickListener implements View.OnClickListener {
  final MyDataActivity activity;

  MyDataCancelClickListener(MyDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.setResult(20);
    this.activity.finish();
  }
}
