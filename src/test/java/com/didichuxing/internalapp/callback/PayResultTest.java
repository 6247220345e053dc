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

    /** The pay task's result string: 9000 is paid (listener told), 8000 pending, anything else failed. */
    @Test
    public void resultStatusDecidesPaidPendingOrFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PayHelper helper = new PayHelper(activity);
        final int[] paid = {0};
        helper.setPayResultListener(new PayResultListener() {
            @Override
            public void onPaySuccess() {
                paid[0]++;
            }
        });

        deliver(helper, "resultStatus={9000};memo={};result={partner=\"1\"&success=\"true\"}");
        assertEquals("\u652f\u4ed8\u6210\u529f", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paid[0]);

        deliver(helper, "memo={\u5904\u7406\u4e2d};resultStatus={8000};result={}");
        assertEquals("\u652f\u4ed8\u7ed3\u679c\u786e\u8ba4\u4e2d", ShadowToast.getTextOfLatestToast());

        deliver(helper, "resultStatus={6001};memo={\u7528\u6237\u53d6\u6d88};result={}");
        assertEquals("\u652f\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        deliver(helper, null);
        assertEquals("\u652f\u4ed8\u5931\u8d25", ShadowToast.getTextOfLatestToast());
        assertEquals(1, paid[0]);
    }

    private static void deliver(PayHelper helper, String result) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        helper.handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
