/*
 * Opens a photo chooser dialog in mode 1 when the avatar view is tapped, storing it in the
 * activity's photoDialog field, which MyDataItemClickListener also assigns with mode 2.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.PhotoChooserDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AvatarPickClickListener implements View.OnClickListener {
  final MyDataActivity activity;

  AvatarPickClickListener(MyDataActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.photoDialog = new PhotoChooserDialog(this.activity, R.style.Dialog_normal, 1);
    this.activity.photoDialog.show();
  }
}
