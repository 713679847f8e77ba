/*
 * Opens RelationActivity from the person screen's article row and logs the click under
 * "PersonFragment" with label "3". ProductClickListener opens the same activity with saveType 1
 * instead.
 */
package com.android.sexycat.fragment;

import android.content.Intent;
import android.view.View;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.RelationActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 我的文章行点击监听
 */
class ArticleClickListener implements View.OnClickListener {

	final PersonFragment fragment;

	ArticleClickListener(PersonFragment f) {
        this.fragment = f;
    }
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	Intent intent = new Intent(fragment.getActivity(),RelationActivity.class);
    	// saveType 2 is the only extra, and the only difference from the product row's intent,
    	// which sends 1.
    	intent.putExtra("saveType", 2);
    	fragment.startActivity(intent);
        Analytics.trackEvent("click", "PersonFragment", "-", "-",
        		EventTextUtil.buildText("3"));    
    }
}
