/*
 * Stand-in for Alipay's PayTask (billing). payV2 starts no payment and answers unpaid:
 * {"resultStatus": "6001", "result": "", "memo": "支付未完成"}.
 * Test hook: PayTask.setNextResultForTest(resultStatus) makes the next payV2 call only (on any
 * thread) answer that resultStatus (e.g. "9000" for paid), with "result" and "memo" empty; after
 * that call the answer is unpaid again. Only a test's own code may call it, never the app.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The Activity, orderInfo and showLoading are ignored in this stub, unlike Alipay's SDK, which
 * runs its payment flow for the order string.
 */
public class PayTask {

    private static String sNextResultStatus;

    public PayTask(Activity activity) {
    }

    public static synchronized void setNextResultForTest(String resultStatus) {
        sNextResultStatus = resultStatus;
    }

    private static synchronized String takeNextResultStatus() {
        String resultStatus = sNextResultStatus;
        sNextResultStatus = null;
        return resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String resultStatus = takeNextResultStatus();
        Map<String, String> result = new HashMap<>();
        if (resultStatus == null) {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "支付未完成");
        } else {
            result.put("resultStatus", resultStatus);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }
}
