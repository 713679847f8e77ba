// Stand-in for the UnionPay SDK's entry point: starts the stand-in pay page, which answers unpaid.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    public static int startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider,
            String orderInfo, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        // Order and mode are ignored; the real SDK pays that order.
        Intent intent = new Intent(context, payActivity);
        ((Activity) context).startActivityForResult(intent, 10);
        return 0;
    }
}
