/*
 * Callback for OrderColFragment2's handler. Message 0 calls refreshComplete on its pull-to-refresh
 * frame.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class OrderColMessageHandler implements Handler.Callback {
    final OrderColFragment2 fragment;

    OrderColMessageHandler(OrderColFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.ptrFrame.refreshComplete();
                break;
        }
        // Returns false, so the Handler's own handleMessage also runs.
        return false;
    }
}
