package com.didichuxing.updatelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {

    /** Only a version code above the installed one (1) offers the update; else "no update". */
    @Test
    public void onlyAHigherVersionCodeOffersTheUpdate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager(activity);
        final List<Integer> states = new ArrayList<>();
        manager.setUpdateStateListener(new UpdateDialog.UpdateStateListener() {
            @Override
            public void updateStateChanged(int type) {
                states.add(type);
            }
        });

        manager.dialog.parseUpdate(update(1, "1.0", "same"));
        assertEquals(1, states.size());
        assertEquals(UpdateState.NOUPDATE, (int) states.get(0));
        assertFalse(manager.dialog.isShowing());

        manager.dialog.parseUpdate(update(2, "1.1", "1. faster\\n2. fixes"));
        assertTrue(manager.dialog.isShowing());
        assertEquals(1, states.size());
        assertEquals("\u53d1\u73b0\u65b0\u7248\u672c 1.1", text(manager, R$id.dialog_update_tips_title));
        assertEquals("1. faster\n2. fixes", text(manager, R$id.dialog_update_tips_message));
    }

    private static Update update(int versionCode, String versionName, String desc) {
        Update update = new Update();
        update.versionCode = versionCode;
        update.versionName = versionName;
        update.desc = desc;
        update.download = "https://api.example/files/app.apk";
        return update;
    }

    private static String text(UpdateManager manager, int id) {
        return ((TextView) manager.dialog.findViewById(id)).getText().toString();
    }
}
