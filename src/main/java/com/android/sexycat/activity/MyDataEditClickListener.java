/*
 * Opens a ModifyPersonDialog on MyDataActivity for the tapped view, passing that view's id so the
 * same listener can be set on several views.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.ModifyPersonDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyDataEditClickListener implements View.OnClickListener {
  final MyDataActivity activity;

  MyDataEditClickListener(MyDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    new ModifyPersonDialog(this.activity, R.style.Dialog_normal, v.getId()).show();
  }
}
