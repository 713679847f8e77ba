package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterSkipClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterSkipClickListener(RegisterActivity paramRegisterActivity) {
    this.activity = paramRegisterActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // MainActivity is started before this screen finishes, so the user moves on unregistered. A
    // long toast confirms the skip.
    Intent localIntent = new Intent(this.activity, MainActivity.class);
    this.activity.startActivity(localIntent);
    this.activity.toastHelper.show("跳过注册", Toast.LENGTH_LONG);
    this.activity.finish();
  }
}
