// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, a payment SDK no registry serves):
// no payment can be made, so pay() answers at once the way Alipay reports a payment the user
// cancelled (resultStatus 6001): unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String RESULT_CANCELLED = "resultStatus={6001};memo={payment stand-in: not paid};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean showLoading) {
        return RESULT_CANCELLED;
    }
}
