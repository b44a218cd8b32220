/*
 * Copies the status code and result text out of a raw result map; a key that is missing from the
 * map leaves its field null.
 */
package com.elralia.anpei.alipay;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 为结果码（9000 成功），result 为结果内容
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
