/*
 * Shows a CancelConfirmDialog in the Dialog_normal_HT style, handing it the activity's
 * historyLoader, the same object RelationLoadMoreListener uses to page type 6 history.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.CancelConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelationSelectClickListener implements View.OnClickListener {
  final RelationActivity activity;

  RelationSelectClickListener(RelationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    new CancelConfirmDialog(this.activity, R.style.Dialog_normal_HT,
        this.activity.historyLoader).show();
  }
}
