/*
 * Robolectric tests that sign in through AppDriver, open the scanner from the navigation control,
 * and then hand it QR results directly through the scanner activity's handleResult, so no camera
 * is involved. openScanner must run first, because scan casts driver.current to
 * SimpleScannerActivity. Each scan ends in one of two ways: a WebActivity whose key_url extra is
 * checked, or a message dialog. dialogMessage waits for that dialog, reads it and dismisses it,
 * which leaves the scanner ready for the next code. Failures are forced by pointing
 * ServerHost.PROPERTY at an unreachable port or by removing the active network.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.ui.activity.SimpleScannerActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The scan icon on the main screen opens the scanner. The camera is a device: a scan is the zxing
 * Result the scanner hands to the activity's ResultHandler.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QrScanTest {

    /**
     * Set by openScanner, and scan and dialogMessage read driver.current from it, so it stays null
     * until openScanner has run.
     */
    private AppDriver driver;

    private void openScanner() throws Exception {
        AppDriver.startServer();
        driver = new AppDriver();
        driver.signedIn();
        driver.clickNavigation();
        // settle waits up to 5000 ms for the given activity class and returns the current
        // activity; the instanceof check fails the test if the scanner never came up.
        assertTrue(driver.settle(5000, SimpleScannerActivity.class) instanceof SimpleScannerActivity);
    }

    /**
     * Casts the current activity, so it throws ClassCastException if a WebActivity is still in
     * front; the raw bytes and result points are passed as null, since only the text and format
     * are supplied.
     */
    private void scan(String text) {
        ((SimpleScannerActivity) driver.current).handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    /** Waits for the message dialog, then the user taps its button (back to scanning); gives the message. */
    private String dialogMessage() {
        // Polls for up to 5 s, settling 200 ms per pass, while the latest dialog is absent, not
        // yet showing, or still the ProgressDialog.
        long deadline = System.currentTimeMillis() + 5000;
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // the check-in's progress dialog comes first
        while ((dialog == null || !dialog.isShowing() || dialog instanceof ProgressDialog)
                && System.currentTimeMillis() < deadline) {
            driver.settle(200, null);
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        assertTrue("no dialog", dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog));
        // String.valueOf turns a null message into "null", so the equality assertions fail with a
        // readable value instead of a NullPointerException.
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(200, null);
        assertFalse(dialog.isShowing());
        // Clearing the shadow's record stops the next call from returning this already dismissed
        // dialog as its answer.
        ShadowAlertDialog.reset();
        return message;
    }

    @Test
    public void scanOpensThePageOrSignsInToTheConference() throws Exception {
        openScanner();
        scan("http://portal.example/qr/bus");
        // The bus QR link opens a WebActivity whose key_url extra holds a page path containing
        // /page/tool/bus.
        assertTrue(driver.settle(5000, WebActivity.class) instanceof WebActivity);
        assertTrue(driver.current.getIntent().getStringExtra("key_url").contains("/page/tool/bus"));
        // Going back puts the scanner in front again, which scan needs for its cast.
        driver.back();
        driver.settle(3000, SimpleScannerActivity.class);

        // Check-in for meeting 89 succeeds first; the identical scan right after must report an
        // existing sign-in.
        scan("http://portal.example/conference/checkin?id=89");
        assertEquals("签到成功：技术沙龙第 3 期", dialogMessage());
        // the server holds the sign-in
        scan("http://portal.example/conference/checkin?id=89");
        assertEquals("您已签到：技术沙龙第 3 期", dialogMessage());
    }

    @Test
    public void badCodesAndFailuresShowAMessageAndScanningGoesOn() throws Exception {
        openScanner();
        Context app = driver.current.getApplicationContext();
        scan("not a link");
        // Text that is not a link is rejected with the scaned_result_invlaid string resource.
        assertEquals(app.getString(R.string.scaned_result_invlaid), dialogMessage());
        scan("http://portal.example/conference/checkin?id=1");
        assertEquals("会议不存在，签到失败", dialogMessage());

        // Keeps the configured server for the finally block; port 1 on the loopback address
        // refuses connections, so both the link lookup and the check-in fail.
        String server = System.getProperty(ServerHost.PROPERTY);
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:1");
        try {
            scan("http://portal.example/qr/bus");
            assertEquals(app.getString(R.string.error_common), dialogMessage());
            scan("http://portal.example/conference/checkin?id=89");
            assertEquals("签到失败", dialogMessage());
        } finally {
            System.setProperty(ServerHost.PROPERTY, server);
        }

        // With no active network, the message is network_error, and the last check shows the
        // scanner is still in front.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        scan("http://portal.example/qr/bus");
        assertEquals(app.getString(R.string.network_error), dialogMessage());
        assertTrue(driver.current instanceof SimpleScannerActivity);
    }
}
