/*
 * Opens the information search screen when the search icon is tapped and logs a click event whose
 * text is built from two null parts.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.android.sexycat.activity.InfoSearchActivity;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SearchClickListener2 implements View.OnClickListener {
    final InfoFragment owner;

    SearchClickListener2(InfoFragment fragment) {
        super();
        owner = fragment;
    }

    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = new Intent(owner.getActivity(), InfoSearchActivity.class);
        owner.startActivity(intent);
	      // Logged after startActivity, which only queues the new screen, so the event is still
	      // recorded within this click.
	      Analytics.trackEvent("click", "InfoFragment", "-", "-", EventTextUtil.buildText(null, null));
    }
}
