/*
 * Starts the share activity directly with title, description, icon and url extras, then checks
 * what it hands on. That is a chooser wrapping a send intent. The send intent's subject is the
 * title, and its text is the description, a newline and a redirect link that carries the page URL
 * as its encoded url parameter. After setup the success toast must have shown and the activity
 * must be finishing.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.didichuxing.internalapp.ui.activity.FakeShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22: the share screen another part starts hands its title, text and link to the share sheet, then closes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FakeShareTest {

    @Test
    public void shareScreenSharesItsExtrasAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeShareActivity.class)
                .putExtra("title", "春季徒步")
                .putExtra("description", "报名截止周五")
                .putExtra("icon", "https://home.example/img/news-25.png")
                .putExtra("url", "http://portal.example/page/news/25");
        FakeShareActivity activity = Robolectric.buildActivity(FakeShareActivity.class, intent).setup().get();

        // The chooser is the next activity the application started during setup;
        // getNextStartedActivity also takes it off Robolectric's queue.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("春季徒步", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The page URL appears percent-encoded inside the link, ':' as %3A and '/' as %2F.
        assertEquals("报名截止周五\nhttp://api.example/oneapi/shareurl/redirect?url=http%3A%2F%2Fportal.example%2Fpage%2Fnews%2F25",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
