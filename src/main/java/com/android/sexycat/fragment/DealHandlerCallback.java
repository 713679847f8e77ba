/*
 * Ends the fragment's pull-to-refresh animation when message 0 reaches the handler.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class DealHandlerCallback implements Handler.Callback {
    final DealFragment fragment;

    DealHandlerCallback(DealFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                fragment.refreshLayout.refreshComplete();
                break;
        }
        // Returning false lets the Handler's own handleMessage run afterwards.
        return false;
    }
}
