/*
 * A BroadcastReceiver that, for each broadcast it receives, checks that the network is available,
 * SexCatApplication.rongReady is set and MainActivity.imConnected is false, and only then calls
 * connectIm on the owning activity.
 */
package com.android.sexycat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.sexycat.common.SexCatApplication;
import com.android.sexycat.util.DeviceInfo;

/**
 * Registered by MainActivity for connectivity changes: when the network comes back and IM is not
 * connected yet, it connects again.
 */
class ConnectivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DeviceInfo.isNetworkAvailable() && SexCatApplication.rongReady && !MainActivity.imConnected) {
            activity.connectIm();
        }
    }
}
