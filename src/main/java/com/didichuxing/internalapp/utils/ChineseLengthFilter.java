/*
 * Input filter that rejects an edit when the text would exceed a weighted length in which each
 * character in the CJK range counts twice. The default of 12 is always replaced by the constructor
 * argument.
 */
package com.didichuxing.internalapp.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入中文长度
 */
public final class ChineseLengthFilter implements InputFilter {
    private String pattern = "[\\u4e00-\\u9fa5]";
    private int maxLength = 12;

    public ChineseLengthFilter(int len) {
        this.maxLength = len;
    }

    /**
     * The pattern has no groups, so groupCount() is 0 and each match adds exactly one, which makes
     * the result the number of CJK characters.
     */
    private int calculateChineseLength(String string) {
        int count = 0;
        Matcher matcher = Pattern.compile(pattern).matcher(string);
        while (matcher.find()) {
            int len = matcher.groupCount();
            for (int i = 0; i <= len; i ++) {
                count ++;
            }
        }
        return count;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // Keep original filter if length is smaller than maxLength. The span dstart..dend that the
        // input replaces is not counted.
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        // Weighted length: "ab中" counts 3 + 1 = 4.
        int destLen = kept.length() + calculateChineseLength(kept);
        int sourceLen = source.toString().length() + calculateChineseLength(source.toString());
        if (destLen + sourceLen > maxLength) {
            // An empty result drops the whole insertion rather than trimming it to fit.
            return "";
        } else {
            return source;
        }
    }
}
