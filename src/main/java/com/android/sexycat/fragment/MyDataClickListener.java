/*
 * Opens MyDataActivity from the profile row with the loaded person info, and logs the click under
 * "PersonFragment" with no label.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.MyDataActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的资料行点击监听
 */
class MyDataClickListener implements View.OnClickListener {

	final PersonFragment fragment;

	
	MyDataClickListener(PersonFragment f) {
        this.fragment = f;
    }

    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	Intent intent = new Intent(fragment.getActivity(),MyDataActivity.class);
    	// personInfo is set only when request 87 returns, so a tap before that sends null.
    	intent.putExtra("personInfo", fragment.personInfo);
        // Started from the host activity with request code 0, so the result goes to the activity's
        // onActivityResult, not to the fragment's.
        fragment.getActivity().startActivityForResult(intent, 0);
        Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText());
    
    }

}
