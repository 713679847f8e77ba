/*
 * Handles a click on the rank tab: moves the indicator under rankTab, shows page 2 without a
 * scroll animation, and logs the click tagged "3".
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ThirdTabClickListener implements View.OnClickListener {
  final InfoFragment owner;

  ThirdTabClickListener(InfoFragment fragment) {
    super();
    owner = fragment;
  }

  public void onClick(View view) {
    NBSEventTrace.onClickEvent(view);
    owner.onTabClick(owner.rankTab);
    owner.viewPager.setCurrentItem(2, false);
	  Analytics.trackEvent("click", "InfoFragment", "-", "-", EventTextUtil.buildText("3"));
  }
}
