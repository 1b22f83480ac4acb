/*
 * Copies the three string entries of the pay map into read-only fields. A null map leaves all
 * three null, so a status check against 9000 fails and the pay counts as unpaid.
 */
package com.jalratra.xc.module.order.model;

import java.util.Map;

/**
 * Alipay's pay answer; resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    /**
     * Reads the map that Alipay's PayTask.payV2 returns.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }
}
