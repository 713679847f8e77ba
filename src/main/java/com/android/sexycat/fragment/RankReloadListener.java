/*
 * Reload button handler for InformationRankFragment. After the tracing call it runs loadData,
 * which sends request 58 again.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RankReloadListener implements View.OnClickListener {

	final InformationRankFragment fragment;


	
	RankReloadListener(InformationRankFragment f) {
        this.fragment = f;
        
    }
    public void onClick(View view) {
    	NBSEventTrace.onClickEvent(view);
    	fragment.loadData();
    }
}
