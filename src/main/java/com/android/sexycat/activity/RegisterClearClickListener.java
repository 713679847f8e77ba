package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterClearClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterClearClickListener(RegisterActivity paramRegisterActivity) {
    this.activity = paramRegisterActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // This empties the nickname, so submit refuses until new text is entered.
    this.activity.nameEdit.setText("");
  }
}
