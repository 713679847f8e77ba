/*
 * Dialog button handler for a version prompt that finishes the main activity only when the version
 * item is marked as forced, and otherwise does nothing.
 */
package com.android.sexycat.activity;

import android.content.DialogInterface;

import com.android.sexycat.bean.VerBean;

class ForceExitClickListener implements DialogInterface.OnClickListener {
  final VerBean.VerItem item;
  final MainActivity activity;

  ForceExitClickListener(MainActivity activity, VerBean.VerItem item) {
    this.activity = activity;
    this.item = item;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (this.item.isForce())
      this.activity.finish();
  }
}
