// Stand-in for the UnionPay SDK's pay screen (com.unionpay.uppay.PayActivity, a payment jar no
// registry serves): no payment can be made; it closes at once with pay_result "cancel" (unpaid).
// The manifest must declare it.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
