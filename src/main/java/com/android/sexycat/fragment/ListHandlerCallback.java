/*
 * Stops InfoListFragment2's pull-to-refresh indicator when that fragment's handler gets message 0.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class ListHandlerCallback implements Handler.Callback {
    final InfoListFragment2 fragment;

    ListHandlerCallback(InfoListFragment2 fragment) {
        this.fragment = fragment;
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
            	fragment.refreshLayout.refreshComplete();
                // Returning false lets the Handler's own handleMessage run as well, and a plain
                // Handler's does nothing.
                return false;
        }
        return false;
    }
}
