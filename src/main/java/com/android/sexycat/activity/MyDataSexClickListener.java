/*
 * Opens SexModifyDialog when tapped, handing it the tapped view's id and the current sex value
 * from userInfo, so userInfo must be loaded before the view can be clicked.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.SexModifyDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyDataSexClickListener implements View.OnClickListener {
  final MyDataActivity activity;

  MyDataSexClickListener(MyDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    new SexModifyDialog(this.activity, R.style.Dialog_normal, v.getId(),
        this.activity.userInfo.sex).show();
  }
}
