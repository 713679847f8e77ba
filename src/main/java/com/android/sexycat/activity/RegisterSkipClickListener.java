/*
 * Skips registration by starting MainActivity, showing a long toast through the activity's
 * toastHelper, then finishing RegisterActivity so the back key does not return to it.
 */
package com.android.sexycat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterSkipClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterSkipClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    Intent intent = new Intent(this.activity, MainActivity.class);
    this.activity.startActivity(intent);
    this.activity.toastHelper.show("跳过注册", Toast.LENGTH_LONG);
    this.activity.finish();
  }
}
