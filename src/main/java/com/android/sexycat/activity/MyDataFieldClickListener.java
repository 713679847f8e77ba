/*
 * Shows a ModifyPersonDialog over MyDataActivity each time a view is tapped; the view's id is
 * handed to the dialog, so the listener holds no per-field state and can be shared.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.ModifyPersonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyDataFieldClickListener implements View.OnClickListener {
  final MyDataActivity activity;

  MyDataFieldClickListener(MyDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    new ModifyPersonDialog(this.activity, R.style.Dialog_normal, v.getId()).show();
  }
}
