/*
 * Feeds pay results straight into PayHelper's handler as messages and checks the toast each
 * produces, idling the main looper so the message is handled before the check.
 */
package com.didichuxing.internalapp.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** The pay task's result string: 8000, wherever it stands, is pending; no result at all is failed. */
    @Test
    public void pendingStatusAndMissingResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity that Robolectric has set up serves as the helper's host.
        PayHelper helper = new PayHelper(activity);

        // The pending status stands between the memo and result fields, not at the start.
        deliver(helper, "memo={\u5904\u7406\u4e2d};resultStatus={8000};result={}");
        assertEquals("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", ShadowToast.getTextOfLatestToast());

        // A null object stands for a pay task that gave no result at all.
        deliver(helper, null);
        assertEquals("\u652f\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
    }

    private static void deliver(PayHelper helper, String result) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        helper.handler.sendMessage(msg);
        // sendMessage only queues the message; idle runs the handler so the toast exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
