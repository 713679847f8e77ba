/*
 * Handles a tap on the more button in the topic header.
 */
package com.android.sexycat.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TalkMoreClickListener implements View.OnClickListener {
    final TalkFragment fragment;

    TalkMoreClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.NBSEventTrace.onClickEvent(v);
        // The selected flag flips on every tap, even when toggleHeaderExpansion changes nothing
        // because there are headerCount groups or fewer.
        fragment.moreButton.setSelected(!fragment.moreButton.isSelected());
        fragment.toggleHeaderExpansion();
    }
}
