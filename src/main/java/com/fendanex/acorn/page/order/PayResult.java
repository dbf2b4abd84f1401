package com.fendanex.acorn.page.order;

import android.text.TextUtils;

/**
 * Alipay's answer to PayTask.pay, e.g. "resultStatus={9000};memo={...};result={...}". resultStatus
 * "9000" is paid, "8000" still being confirmed, anything else not paid.
 */
public class PayResult {
    private static final String KEY = "resultStatus={";

    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith(KEY) && param.endsWith("}")) {
                resultStatus = param.substring(KEY.length(), param.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
