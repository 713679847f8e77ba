/*
 * Receives push-service broadcasts, logs each one with its extras, and acts on two of them. When
 * the push connection comes up, it reports the registration id to the server through ApiRequester
 * with action 100. When the user opens a notification, it routes to a screen named in the
 * notification's JSON extra. The receiver is also the requester's callback, so the server reply
 * returns to onResult with the same action code.
 */
package com.android.sexycat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.analytics.sdk.Analytics;
import com.analytics.sdk.event.EventTextUtil;
import com.android.sexycat.activity.MainActivity;
import com.android.sexycat.bean.Bean;
import com.android.sexycat.callback.DataCallback;
import com.android.sexycat.request.ApiRequester;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver implements DataCallback {

    private static final String TAG = "JPush";

    /**
     * Renders every extra as key and value for logging. The notification id is read as an int and
     * the connection flag as a boolean, because getString returns null for values of those types;
     * everything else is read as a string.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        // Dispatches on the action; registration, custom message and notification arrival are only
        // logged.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");

            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            handleNotificationOpened(context, bundle);
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);

            // Only a change to connected triggers the report; the id is read from the push SDK at
            // that moment and sent under the key registerid.
            if (connected) {
                ApiRequester requester = new ApiRequester(this);
                Bundle params = new Bundle();
                params.putString("registerid", JPushInterface.getRegistrationID(context));
                requester.handleAction(100, params);
            }

        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Picks the target from the pagename in the JSON extra and records a push click. Tab fragments
     * open MainActivity with the tab label in itemName, and any other pagename is used as a full
     * activity class name.
     */
    private void handleNotificationOpened(Context context, Bundle bundle) {
        Analytics.init(context);
        Analytics.setSource("push");
        String jsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Intent intent = new Intent();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
            // A null or empty payload skips routing and opens the shop tab in the else branch.
            if (json != null && json.length() > 0) {
                String pagename = json.getString("pagename");
                String event = "-";
                String typeid = "-";

                if (pagename.contains("InfoFragment")) {
                    intent.putExtra("itemName", "文章");
                    intent.setClassName(context, "com.android.sexycat.activity.MainActivity");
                    typeid = "ArticleIndex";
                } else if (pagename.contains("BuySalesFragment")) {
                    intent.putExtra("itemName", "商城");
                    intent.setClassName(context, "com.android.sexycat.activity.MainActivity");
                    typeid = "ProductIndex";
                } else if (pagename.contains("TalkFragment")) {
                    intent.putExtra("itemName", "圈子");
                    intent.setClassName(context, "com.android.sexycat.activity.MainActivity");
                    typeid = "SocialIndex";
                } else if (pagename.contains("PersonFragment")) {
                    intent.putExtra("itemName", "我的");
                    intent.setClassName(context, "com.android.sexycat.activity.MainActivity");
                    typeid = "UserCenter";
                } else {
                    // Example: a pagename ending in GoodDetailsActivity with id 42 starts
                    // MainActivity on the shop tab, then GoodDetailsActivity with articleid,
                    // productid and pushid all 42. It tracks event 42 with typeid ProductDetail.
                    event = json.getString("id");
                    // Start the main screen first so the detail page opens on top of it
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.putExtra("itemName", "商城");
                    context.startActivity(mainIntent);
                    if (pagename.contains("ClassificationDetailsListActivity")) {
                        intent.setClassName(context, pagename);
                        intent.putExtra("typeid", json.getString("id"));
                        intent.putExtra("typename", json.getString("name"));
                        typeid = "ClassificationDetailsListActivity";
                    } else {
                        // The same id goes under three keys; a pagename matching none of the
                        // checks below leaves typeid as "-".
                        intent.setClassName(context, pagename);
                        intent.putExtra("articleid", json.getString("id"));
                        intent.putExtra("productid", json.getString("id"));
                        intent.putExtra("pushid", json.getString("id"));
                        if (pagename.contains("ArticleDetActivity")) {
                            typeid = "ArticleDetail";
                        } else if (pagename.contains("TopicAndCommentActivity")) {
                            typeid = "SocialTopicDetail";
                        } else if (pagename.contains("GoodDetailsActivity")) {
                            typeid = "ProductDetail";
                        }
                    }
                }
                // The event is tracked before the launch, so it is recorded even if starting the
                // activity then throws.
                Analytics.trackEvent("click", "push", "-", "-", EventTextUtil.buildText(event, typeid));

                // NEW_TASK is required when starting from a receiver context; CLEAR_TOP removes
                // any activities above an existing instance of the target.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

            } else {
                intent.putExtra("itemName", "商城");
                intent.setClassName(context, "com.android.sexycat.activity.MainActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            intent.putExtra("itemName", "商城");
            intent.setClassName(context, "com.android.sexycat.activity.MainActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public <T> void onResult(int action, T result) {
        // Action 100 is the registration report sent above and its result is cast to Bean; -1 only
        // logs an error, and other codes are ignored.
        switch (action) {
            case 100:
                Bean bean = (Bean) result;
                Log.v("注册: ", bean.ret + "  " + bean.errorcode);
                break;
            case -1:
                Log.v("报错: ", "Error");
                break;
        }
    }
}
