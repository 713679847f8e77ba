package com.android.sexycat.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShopBackClickListener implements View.OnClickListener {
  final ShopWebActivity activity;

  ShopBackClickListener(ShopWebActivity paramShopWebActivity) {
    this.activity = paramShopWebActivity;
  }

  @Override
  public void onClick(View paramView) {
    NBSEventTrace.onClickEvent(paramView);
    this.activity.finish();
  }
}
