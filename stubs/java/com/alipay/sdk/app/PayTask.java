// Stand-in for Alipay's PayTask (not served here): no payment is ever made; every call answers
// "6001" (cancelled by the user), never "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String STATUS_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new mutable map (callers add their own keys) with resultStatus "6001", a memo
     * saying why, and an empty result. The order string is not sent anywhere.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("memo", "Alipay is not available in this build; nothing was paid");
        result.put("result", "");
        return result;
    }
}
