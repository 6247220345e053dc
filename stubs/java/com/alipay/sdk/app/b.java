/*
 * Stand-in for the Alipay SDK's PayTask (written name com.alipay.sdk.app.b), a billing stand-in:
 * there is no payment service, so pay answers unpaid (resultStatus 4000, "order failed").
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class b {

    private static String resultStatus = "4000";

    public b(Activity activity) {
    }

    /** pay: blocking; the result string in the SDK's "resultStatus={..};memo={..};result={..}" form. */
    public String a(String orderInfo) {
        return "resultStatus={" + resultStatus + "};memo={no payment service};result={}";
    }
}
