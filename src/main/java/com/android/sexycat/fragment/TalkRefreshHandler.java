/*
 * Handler for TalkFragment that completes the pull-to-refresh for every message, whatever its what
 * code.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class TalkRefreshHandler extends Handler {
    final TalkFragment fragment;

    TalkRefreshHandler(TalkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.ptrFrame.refreshComplete();
    }
}
