/*
 * Keeps a numeric EditText to at most two decimals and below a cap near 100000000, with no leading
 * zero except before a point. It rewrites the text inside onTextChanged, and each setText fires
 * the watcher again with the new text. The local arg0 is reassigned, so later checks in the same
 * call see the rewritten value.
 */
package com.didichuxing.internalapp.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

final class DecimalInputWatcher implements TextWatcher {
    private EditText editText;

    /**
     * 构造函数
     */
    DecimalInputWatcher(EditText editText) {
        super();
        this.editText = editText;
    }


    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // 小数点后最多保留两位
        if (arg0.toString().contains(".")) {
            // Digits beyond two after the point are cut: "3.145" becomes "3.14".
            if ((arg0.length() - 1 - arg0.toString().indexOf(".")) > 2) {
                arg0 = arg0.toString().subSequence(0,
                        arg0.toString().indexOf(".") + 3);
                editText.setText(arg0);
                editText.setSelection(arg0.length());
            }
        }
        // The unescaped dot matches any character, so this is true for any text that starts with a
        // digit.
        Boolean isContainNumber = arg0.toString().matches("[0-9]+.*[0-9]*");
        if (isContainNumber && arg0.toString() != null && !"".equals(arg0.toString())) {
            // Exactly 1000000000 keeps its first nine characters, "100000000".
            if (Double.parseDouble(arg0.toString()) == 1000000000) {
                arg0 = arg0.toString().substring(0, 9);
                editText.setText(arg0);
                editText.setSelection(arg0.length());
            } else if (Double.parseDouble(arg0.toString()) > 100000000) {
                Boolean zhengshu = false;

                if (arg0.toString().indexOf(".") != -1) {
                    String zhengshuportion = arg0.toString().substring(0,
                            arg0.toString().indexOf("."));
                    if (zhengshuportion.equals("100000000")) {
                        zhengshu = true;
                    }
                }
                // Otherwise the first eight characters are kept, so "123456789" becomes
                // "12345678". With integer part "100000000", as in "100000000.5", a zero is
                // appended, giving "100000000".
                String contain = arg0.toString().substring(0, 8);
                if (zhengshu) {
                    contain = contain + "0";
                }
                arg0 = contain;
                editText.setText(arg0);
                editText.setSelection(arg0.length());

            }
        }
        // 第一个字符是.的话，前面则补0
        if (arg0.toString().trim().substring(0).equals(".")) {
            // Only a lone "." triggers this, turning it into "0." with the cursor after the point.
            arg0 = "0" + arg0;
            editText.setText(arg0);
            editText.setSelection(2);
        }

        if (arg0.toString().startsWith("0") && arg0.toString().trim().length() > 1) {

            // A leading zero followed by anything but a point is cut back to "0": "05" becomes
            // "0".
            if (!arg0.toString().substring(1, 2).equals(".")) {

                editText.setText(arg0.subSequence(0, 1));
                editText.setSelection(1);

                return;
            }
        }
    }
}
