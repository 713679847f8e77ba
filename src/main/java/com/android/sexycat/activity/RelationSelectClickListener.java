package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.CancelConfirmDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RelationSelectClickListener implements View.OnClickListener {
  final RelationActivity activity;

  RelationSelectClickListener(RelationActivity paramRelationActivity) {
    this.activity = paramRelationActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    // The confirm dialog gets historyLoader, the same loader that pages the saveType 6 list.
    new CancelConfirmDialog(this.activity, R.style.Dialog_normal_HT,
        this.activity.historyLoader).show();
  }
}
