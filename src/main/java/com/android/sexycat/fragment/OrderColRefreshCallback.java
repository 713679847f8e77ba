/*
 * Callback behind OrderColFragment's refreshHandler: message 0 completes the pull-to-refresh, and
 * any other code is ignored.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class OrderColRefreshCallback implements Handler.Callback {
    final OrderColFragment fragment;

    OrderColRefreshCallback(OrderColFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.ptrFrame.refreshComplete();
                break;
        }
        // Returning false tells the Handler that the message was not consumed, so the Handler's
        // own handleMessage still runs.
        return false;
    }
}
