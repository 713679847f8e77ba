/*
 * Runs on InfoListFragment's Handler: message 0 ends the pull-to-refresh spinner, and other codes
 * are ignored.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class StopRefreshCallback implements Handler.Callback {
    final InfoListFragment owner;

    StopRefreshCallback(InfoListFragment fragment) {
        super();
        owner = fragment;
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 0:
                owner.ptrFrame.refreshComplete();
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, which does nothing for a
        // plain Handler.
        return false;
    }
}
