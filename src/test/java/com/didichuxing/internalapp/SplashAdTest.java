/*
 * Checks the start-screen ad across two launches. The first signed-in launch must fetch the ad and
 * store it under the lastAd key, with its image file on disk. The second launch must show the ad
 * layout with its skip text and load the image before moving on to MainActivity. Both the fetch
 * and the image load run in the background, so each wait polls against a deadline.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.didichuxing.internalapp.model.StartScreenAdResult;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.SplashActivity;
import com.didichuxing.internalapp.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** J1: a signed-in start fetches the start-screen ad; the next start shows it with its skip control, then the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashAdTest {

    @Test
    public void signedInStartShowsCachedAdThenMainScreen() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();

        driver.launch();
        long deadline = System.currentTimeMillis() + 15000;
        // Polls for up to 15 s, settling 300 ms per pass, until the ad result is stored.
        while (AppUtils.getObject("lastAd") == null && System.currentTimeMillis() < deadline) {
            driver.settle(300, null);
        }
        StartScreenAdResult ad = (StartScreenAdResult) AppUtils.getObject("lastAd");
        assertNotNull("the signed-in start cached no ad", ad);
        // The stored path must name an existing file, which the next launch shows.
        assertTrue(new File(ad.cachedFilePath).exists());
        assertTrue(driver.settle(15000, MainActivity.class) instanceof MainActivity);

        // launch returns the activity it started, and the cast holds only because the splash comes
        // first.
        SplashActivity splash = (SplashActivity) driver.launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layoutAd).getVisibility());
        assertEquals("跳过", ((TextView) splash.findViewById(R.id.tvSkip)).getText().toString());
        ImageView image = (ImageView) splash.findViewById(R.id.ivAd);
        deadline = System.currentTimeMillis() + 15000;
        // Only the main looper is idled here rather than settled, so the splash stays up while the
        // image is awaited.
        while (image.getDrawable() == null && System.currentTimeMillis() < deadline) {
            // the image loads in the background while the splash's clock stands still
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(image.getDrawable());
        assertTrue(driver.settle(15000, MainActivity.class) instanceof MainActivity);
        // Once the main screen takes over, the splash must be finishing or destroyed.
        assertTrue(splash.isFinishing() || splash.isDestroyed());
    }
}
