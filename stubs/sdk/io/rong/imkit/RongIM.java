// Stand-in for the Rong IM kit: logs nobody in and opens no chat.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {

    private static final RongIM instance = new RongIM();

    public static void init(Context context) {
    }

    // Never calls the callback back: no one is logged in.
    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        return instance;
    }

    public static RongIM getInstance() {
        return instance;
    }

    public void startCustomerServiceChat(Context context, String id, String title) {
    }
}
