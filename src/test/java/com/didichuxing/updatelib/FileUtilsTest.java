package com.didichuxing.updatelib;

import static org.junit.Assert.assertNull;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    /** An /sdcard path while no card is mounted has no file: createFile answers null. */
    @Test
    public void sdcardPathWithoutCardGivesNoFile() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertNull(FileUtils.createFile("/sdcard/update/app.apk"));
    }
}
