package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.didichuxing.internalapp.model.JSInterFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What one screen hands to another: typed extras. */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest {

    /** A page asking to hide the top bar opens the app page with a boolean false, not a string. */
    @Test
    public void pageExtrasArriveWithTheirTypes() {
        JSInterFace.newInstance(RuntimeEnvironment.getApplication()).TopbarHide("https://app.example/page");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeAppWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://app.example/page", started.getStringExtra("key_url"));
        assertFalse(started.getBooleanExtra("is_show_topbar", true));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
