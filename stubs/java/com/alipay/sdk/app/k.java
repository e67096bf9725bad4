/* Stand-in for the Alipay SDK's pay task (the app names it by its shipped name k): answers "cancelled by the
 * user" (resultStatus 6001, unpaid); only a test's own k.setPaidForTest(true) makes it answer paid (9000). */
package com.alipay.sdk.app;

import android.app.Activity;

public class k {
    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public k(Activity activity) {
    }

    /** Pays payInfo; returns "resultStatus={..};memo={..};result={..}". */
    public String a(String payInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
