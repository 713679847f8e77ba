/*
 * Submits the nickname typed in nameEdit with action 23, showing a progress message first; an
 * empty field only shows a toast asking for a nickname.
 */
package com.android.sexycat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RegisterSubmitClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  RegisterSubmitClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    // Only an exactly empty string is rejected; a name made of spaces is sent as typed.
    if (!this.activity.nameEdit.getText().toString().equals("")) {
      this.activity.showProgress("请稍候...");
      Bundle bundle = new Bundle();
      bundle.putString("nickname", this.activity.nameEdit.getText()
          .toString());
      this.activity.apiRequester.handleAction(23, bundle);
    } else {
      Toast.makeText(this.activity, "请输入昵称", Toast.LENGTH_SHORT).show();
    }
  }
}
