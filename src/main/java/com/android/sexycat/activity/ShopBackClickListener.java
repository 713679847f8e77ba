/*
 * Back button on the shop web screen: it records the click with the NBS agent and finishes the
 * activity, returning to the previous screen.
 */
package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShopBackClickListener implements View.OnClickListener {
  final ShopWebActivity activity;

  ShopBackClickListener(ShopWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSEventTrace.onClickEvent(v);
    this.activity.finish();
  }
}
