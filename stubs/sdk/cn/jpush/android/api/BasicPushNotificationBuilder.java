// Stand-in for the JPush push SDK's notification builder: only holds the flags it is given.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationFlags;

    public BasicPushNotificationBuilder(Context context) {
    }
}
