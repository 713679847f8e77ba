/*
 * Title bar tap handler. A tap within 1000 ms of the previous one jumps the topic list to position
 * 0.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TalkTitleClickListener implements View.OnClickListener {
    final TalkFragment fragment;

    TalkTitleClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(v);
        // For example, taps at 0, 600 and 1100 ms scroll twice, because lastClickTime is updated
        // on every tap, not just on the first.
        if (System.currentTimeMillis() - fragment.lastClickTime < 1000L) {
            fragment.topicListView.setSelection(0);
        }
        fragment.lastClickTime = System.currentTimeMillis();
    }
}
