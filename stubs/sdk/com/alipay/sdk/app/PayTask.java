// Stand-in for Alipay's com.alipay.sdk.app.PayTask. Alipay is billing and can't be had, so payV2
// answers unpaid: resultStatus "6001" (the user cancelled).
//
// TEST HOOK: answerPaid. Only test code may set it (no main code does); while it is true payV2 answers
// paid: resultStatus "9000".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test code only: answer Alipay orders paid ("9000") instead of cancelled ("6001"). */
    public static volatile boolean answerPaid = false;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (answerPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
