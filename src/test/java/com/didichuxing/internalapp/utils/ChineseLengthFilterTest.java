/*
 * Feeds text through an EditText carrying ChineseLengthFilter with a limit of 12. Each insert is
 * weighed against what is already in the field: an ideograph weighs 2 and a Latin letter 1.
 */
package com.didichuxing.internalapp.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseLengthFilterTest {

    /** The nickname field: an ideograph counts twice, and an insert past 12 is dropped whole. */
    @Test
    public void nicknameFieldCountsIdeographsTwiceAndDropsOverlongInserts() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new ChineseLengthFilter(12)});
        field.setText("");
        field.append("\u5f20\u4e09\u674e\u56db");      // 4 ideographs = 8
        // length counts characters, 4, though the field's weight is already 8.
        assertEquals(4, field.getText().length());
        field.append("abcd");                           // 8 + 4 = 12, still allowed
        assertEquals("\u5f20\u4e09\u674e\u56dbabcd", field.getText().toString());
        field.append("x");                              // 13 > 12: dropped
        field.append("\u738b");                         // 14 > 12: dropped
        assertEquals("\u5f20\u4e09\u674e\u56dbabcd", field.getText().toString());
        // The selected "a" leaves as the "b" comes in, so the weight stays 12 − 1 + 1 = 12 and the
        // replace is kept.
        field.getText().replace(4, 5, "b");             // "a" selected and typed over: still 12
        assertEquals("\u5f20\u4e09\u674e\u56dbbbcd", field.getText().toString());
    }
}
