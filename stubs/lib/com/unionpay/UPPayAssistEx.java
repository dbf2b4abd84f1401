// Stand-in for the UnionPay SDK (com.unionpay, a payment jar no registry serves): starts the
// given pay activity, which answers "cancel" (unpaid) through onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    /** Request code of the pay activity. */
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /** Returns 0 when the pay activity was started. */
    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
