/*
 * Reads only the resultStatus value from the pay task's result string. The constructor splits it
 * on ";" and keeps the value of the last part that starts with resultStatus. A null or empty
 * string leaves the status null.
 */
package com.didichuxing.internalapp.callback;

import android.text.TextUtils;

/**
 * The pay task's result string: parts such as resultStatus={9000};memo={...};result={...}
 * separated by ";". Only resultStatus is read.
 */
final class PayResult {
    private String resultStatus;

    PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int end = part.lastIndexOf("}");
        // For example, resultStatus={9000} gives 9000. A part without the "={" prefix, or whose
        // last "}" comes before the value, gives null.
        if (!part.startsWith(prefix) || end < prefix.length()) {
            return null;
        }
        return part.substring(prefix.length(), end);
    }

    String getResultStatus() {
        return resultStatus;
    }
}
