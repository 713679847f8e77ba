/*
 * Handles a click on InfoFragment's first tab: moves the indicator under lTab, switches the pager
 * to page 0 and logs a click event tagged "1".
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FirstTabClickListener implements View.OnClickListener {
    final InfoFragment owner;

    FirstTabClickListener(InfoFragment fragment) {
        super();
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.onTabClick(owner.lTab);
        // Index 0 is the first list page, matching the order addFragments adds them; false
        // switches without a scroll animation.
        owner.viewPager.setCurrentItem(0, false);
	      Analytics.trackEvent("click", "InfoFragment", "-", "-", EventTextUtil.buildText("1"));
    }
}
