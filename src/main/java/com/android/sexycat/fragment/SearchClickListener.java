/*
 * Opens the search category dialog when the deal screen's search bar is tapped.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.android.sexycat.R;
import com.android.sexycat.dialog.SearchClassificationDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;

class SearchClickListener implements View.OnClickListener {
    final DealFragment fragment;

    SearchClickListener(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Sends action 65 through the fragment's requester before showing the dialog. The
        // analytics event carries no item text.
        fragment.requester.dispatch(65);
        new SearchClassificationDialog(fragment.getActivity(), R.style.Dialog_normal).show();
        Analytics.trackEvent("click", "DealFragment", "-", "-", EventTextUtil.buildText(null, null));

    }
}
