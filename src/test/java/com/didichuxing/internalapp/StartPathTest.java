/*
 * Drives the app through an AppDriver against a freshly started stub server, checking each screen
 * reached in turn, then launches again to check that the sign-in carries over.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.SplashActivity;
import com.didichuxing.ldapsdk.ui.SDKLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first path of a new user: splash, sign-in page, then the main screen with the server's news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {

    @Test
    public void newUserSignsInAndSeesNewsThenStartsSignedIn() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        assertTrue(driver.launch() instanceof SplashActivity);
        // The splash gets up to 10 s to move on; for a user not yet signed in it must land on the
        // sign-in page.
        assertTrue(driver.settle(10000, SDKLoginActivity.class) instanceof SDKLoginActivity);

        driver.signInOnWeb();
        assertTrue(driver.settle(15000, MainActivity.class) instanceof MainActivity);
        // Reaching the main screen is not enough: this waits until a text served by the stub
        // server shows on it.
        driver.until("the server's news", () -> driver.texts().contains("代码评审清单"));
        assertEquals("张伟", App.getCurrentUser().name);

        // A second launch, with the signed-in state kept, must go straight to the main screen.
        driver.launch();
        assertTrue(driver.settle(15000, MainActivity.class) instanceof MainActivity);
    }
}
