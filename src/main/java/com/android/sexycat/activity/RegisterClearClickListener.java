/*
 * Empties the nickname field nameEdit in RegisterActivity when tapped, after the click is reported
 * to NBSEventTrace.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterClearClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterClearClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.nameEdit.setText("");
  }
}
