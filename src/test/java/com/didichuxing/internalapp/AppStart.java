package com.didichuxing.internalapp;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.didichuxing.internalapp.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

/**
 * The start command (README): {@code mvn -B test -Dtest=AppStart [-Dclicks=id,text:Label,back,...]}. Not part of
 * the suite (its name matches none of surefire's default includes). Starts the stub server, starts
 * the app from its launcher, signs in on the sign-in page as its browser would, then clicks the
 * views named in -Dclicks one by one (an id name, text:a shown text, or back for the Back key), playing the
 * browser of a web page that a click opened; for each screen it prints the activity and the texts shown
 * and writes a screenshot under target/screens/ (or -Dscreens=DIR). Then it starts the app again, as a signed-in user
 * does, from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private AppDriver driver;
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + AppDriver.startServer());
        driver = new AppDriver();
        driver.screens = this::show;
        driver.signedIn();
        driver.settle(2000, null);
        show(driver);
        String clicks = System.getProperty("clicks", "");
        for (String id : clicks.split(",")) {
            if (!id.trim().isEmpty()) {
                System.out.println("-- click " + id.trim());
                if (id.trim().startsWith("text:")) {
                    driver.clickText(id.trim().substring(5));
                } else if (id.trim().equals("back")) {
                    driver.back();
                } else {
                    driver.click(id.trim());
                }
                driver.settle(4000, null);
                WebView page = AppDriver.find(driver.current.getWindow().getDecorView(), WebView.class);
                if (page != null && shadowOf(page).getLastLoadedUrl() != null) {
                    // the page's browser loads what the screen asked for
                    driver.browse();
                    driver.settle(1000, null);
                }
                show(driver);
            }
        }
        System.out.println("-- the app is started again by its user");
        driver.launch();
        driver.settle(15000, MainActivity.class);
        driver.settle(3000, null);
        show(driver);
    }

    private void show(AppDriver driver) throws IOException {
        System.out.print(driver.describe());
        File file = new File(System.getProperty("screens", "target/screens"), String.format("%02d-%s.png", ++shot,
                driver.current.getClass().getSimpleName()));
        driver.screenshot(file);
        System.out.println("   [screenshot " + file + "]");
    }
}
