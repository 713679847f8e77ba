/*
 * Callback for SecondOrderColFragment's message handler. Message code 0 tells its pull-to-refresh
 * frame that refreshing has finished.
 */
package com.android.sexycat.fragment;

import android.os.Handler;
import android.os.Message;

class ListFragmentMessageHandler implements Handler.Callback {
        final SecondOrderColFragment fragment;

        ListFragmentMessageHandler(SecondOrderColFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    fragment.ptrFrame.refreshComplete();
                    break;
            }
            // Returning false means Handler.handleMessage is still invoked; unknown codes pass
            // through with no effect.
            return false;
        }
}
