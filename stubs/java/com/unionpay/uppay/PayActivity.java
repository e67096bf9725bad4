/* Stand-in for the UnionPay plugin's payment screen: finishes at once with pay_result "cancel" (unpaid);
 * only a test's own PayActivity.setPaidForTest(true) makes it answer "success". */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {
    private static boolean paidForTest;

    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", paidForTest ? "success" : "cancel");
        setResult(paidForTest ? RESULT_OK : RESULT_CANCELED, result);
        finish();
    }
}
