// Stand-in for Alipay's payment SDK (no registry serves it; billing is not rebuilt): nothing pays here, so
// payV2 answers unpaid. Only a test's own call to answerPaidForTests makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean paidForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the following payments answer paid. */
    public static void answerPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    /**
     * orderInfo is ignored here, while Alipay's payV2 pays the order it describes.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTests ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", paidForTests ? "" : "支付未完成：本机没有支付宝");
        return result;
    }
}
