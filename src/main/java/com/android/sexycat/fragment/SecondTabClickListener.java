/*
 * Handles a click on the second tab: moves the indicator under mTab, switches the pager to page 1
 * without a scroll animation, and logs the click tagged "2".
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SecondTabClickListener implements View.OnClickListener {
    final InfoFragment owner;

    SecondTabClickListener(InfoFragment fragment) {
        super();
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.onTabClick(owner.mTab);
        owner.viewPager.setCurrentItem(1, false);
	      Analytics.trackEvent("click", "InfoFragment", "-", "-", EventTextUtil.buildText("2"));
    }
}
