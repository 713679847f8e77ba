// Stand-in for the old Alipay SDK: pays nothing and answers "user cancelled" unless a test set nextResult.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {

    public static String nextResult = "resultStatus={6001};memo={用户取消};result={}";

    public AliPay(Activity activity, Handler handler) {
    }

    /**
     * Returns at once; the real call blocks.
     */
    public String pay(String orderInfo) {
        return nextResult;
    }
}
