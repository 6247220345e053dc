/*
 * Opens a page's pictures through the script bridge and checks the full-screen pager. The bridge
 * call only starts an activity, so the test builds PhotoPreviewActivity from the recorded intent.
 * A stub server runs for each test, and its address goes in the ServerHost property.
 */
package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.JSInterFace;
import com.didichuxing.internalapp.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoPreviewTest {

    @Before
    public void setUp() {
        // The property is set before any bridge call, so the pictures' requests reach the stub
        // server.
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        // Cleared after the server stops so no later test sees a dead address.
        System.clearProperty(ServerHost.PROPERTY);
    }

    /** A page's pictures open full screen at the one tapped; tapping a picture closes them. */
    @Test
    public void pagePicturesOpenAtTheTappedOne() {
        JSInterFace.newInstance(RuntimeEnvironment.getApplication()).ViewPicture("{\"index\":1,\"pics\":["
                + "{\"s\":\"https://home.example/img/a-s.png\",\"big\":\"https://home.example/img/a.png\"},"
                + "{\"s\":\"https://home.example/img/b-s.png\",\"big\":\"https://home.example/img/b.png\"}]}");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), started.getComponent().getClassName());

        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) preview.findViewById(R.id.vp_base_app);
        assertEquals(2, pager.getAdapter().getCount());
        // The JSON's index 1 selects the second picture, b.
        assertEquals(1, pager.getCurrentItem());

        // The first child view the pager holds; a tap on a picture is expected to close the
        // preview.
        pager.getChildAt(0).performClick();
        assertTrue(preview.isFinishing());
    }
}
