/*
 * Exercises the forum tab and the web screens it leads to, each test starting from forum(), which
 * starts the stub server, signs the driver in and waits for the first forum page with its ticket.
 * Instead of running page scripts, the tests call the script bridge directly, through the object
 * the WebView registers under the name android. They then check what follows: screens started,
 * toasts, intents sent outside the app, and files fetched back through ServerHost.resolve to
 * compare with what the app got. Waits on background work are loops of short settle calls bounded
 * by a wall-clock deadline.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.JSInterFace;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.HomeAppWebActivity;
import com.didichuxing.internalapp.ui.activity.PhotoAlbumActivity;
import com.didichuxing.internalapp.ui.activity.PhotoWallActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.widget.CustomWebview;
import com.didichuxing.internalapp.widget.DownloadDialog;
import com.didichuxing.internalapp.widget.SimpleViewPagerIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** The forum tab (论坛) and the in-house web pages with their script bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebJobsTest {

    /**
     * The forum's tabs come from the server, each opens its page with a sign-in ticket, and the
     * write-post button opens the selected tab's post page without the top bar.
     */
    @Test
    public void forumTabsLoadTicketPagesAndWritePost() throws Exception {
        AppDriver driver = forum();
        SimpleViewPagerIndicator tabs = (SimpleViewPagerIndicator) driver.current.findViewById(R.id.simple_indicator);
        assertEquals("技术论坛", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("生活论坛", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The first tab is selected without any click, which is what lets forum() wait on its
        // page.
        assertTrue(tabs.getChildAt(0).isSelected());
        // One WebView serves every tab, so switching tabs loads a new URL into this same view.
        WebView page = (WebView) driver.current.findViewById(R.id.webview);

        driver.clickText("生活论坛");
        // Only the URL prefix up to ticket= is checked, so any ticket value passes; the tab must
        // also show as selected.
        driver.until("the second tab's page", () -> tabs.getChildAt(1).isSelected() && shadowOf(page).getLastLoadedUrl()
                .startsWith("http://portal.example/page/forum/life?ticket="));

        driver.click("btn_write_post");
        assertTrue(driver.settle(5000, HomeAppWebActivity.class) instanceof HomeAppWebActivity);
        assertEquals("http://portal.example/app/forum/new", driver.current.getIntent().getStringExtra("key_url"));
        // The default of true makes this fail when the is_show_topbar extra is missing, not only
        // when it is true.
        assertFalse(driver.current.getIntent().getBooleanExtra("is_show_topbar", true));
    }

    /**
     * The in-house page (from 发帖): it opens without the top bar once loaded; its script shows the
     * bar, keeps its upload token, has images picked from the album uploaded to the server and gets
     * their server name back, opens another page, and closes itself.
     */
    @Test
    public void homeAppPageScriptBridge() throws Exception {
        // A real 40 by 30 JPEG in a DCIM folder, which the album later lists as DCIM(1): the
        // folder name with its image count.
        File image = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/a.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Registered before the album opens, so the picker has this image to offer.
        MediaStoreImages.serve(image.getPath());
        AppDriver driver = forum();
        driver.click("btn_write_post");
        HomeAppWebActivity home = (HomeAppWebActivity) driver.settle(5000, HomeAppWebActivity.class);
        WebView web = AppDriver.pageFinished(home);
        View topBar = (View) home.getToolbar().getParent();
        driver.until("the top bar hidden", () -> topBar.getVisibility() == View.GONE);

        // The bridge object is the activity itself, so its methods run here on the test thread, as
        // a page's script would call them.
        HomeAppWebActivity script = (HomeAppWebActivity) shadowOf(web).getJavascriptInterface("android");
        script.JsShowTopBar();
        assertEquals(View.VISIBLE, topBar.getVisibility());
        script.native_set_token("tk-42");
        // AppUtils.getString reads the stored token back from preferences under _token_.
        assertEquals("tk-42", AppUtils.getString("_token_", ""));

        // The JSON asks for post images, at most 3, multiple choice allowed; the pick goes album,
        // then folder wall, then back to the page.
        script.native_open_album("{\"type\":\"post\",\"max\":3,\"multi\":true}");
        assertTrue(driver.settle(3000, PhotoAlbumActivity.class) instanceof PhotoAlbumActivity);
        driver.clickText("DCIM(1)");
        assertTrue(driver.settle(3000, PhotoWallActivity.class) instanceof PhotoWallActivity);
        // Short settles let the grid lay out before the tap and register the selection before the
        // toolbar's right button is pressed.
        driver.settle(500, null);
        driver.click("imagegridtools_image");
        driver.settle(500, null);
        driver.click("toolbar_right_btn");
        // The identity check makes sure the pick returns to the same page instance, whose bridge
        // and WebView are still in use.
        assertTrue(driver.settle(3000, HomeAppWebActivity.class) == home);
        String callback = "javascript:web_imagePickerCallback('";
        // The upload runs in the background, so this polls up to 8 s in 200 ms steps until the
        // result is pushed into the page as a javascript: URL.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end
                && !shadowOf(web).getLastLoadedUrl().startsWith(callback); ) {
            driver.settle(200, null);
        }
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(callback));
        // Drops the prefix and the last two characters; a loaded URL of the form
        // web_imagePickerCallback('n.jpg') leaves n.jpg.
        String name = loaded.substring(callback.length(), loaded.length() - 2);
        // Reading one byte back under the returned name shows that the upload reached the stub
        // server.
        try (InputStream in = new URL(ServerHost.resolve("https://home.example/files/" + name)).openStream()) {
            assertTrue(in.read() != -1);
        }

        script.native_open_url("http://portal.example/page/banner/1");
        assertTrue(driver.settle(3000, WebActivity.class) instanceof WebActivity);
        assertEquals("http://portal.example/page/banner/1", driver.current.getIntent().getStringExtra("key_url"));
        driver.back();
        // Back from the opened page returns to the same home instance, not a new one.
        assertTrue(driver.settle(3000, HomeAppWebActivity.class) == home);
        script.CommonBack();
        // The 1 s settle lets the finish run through to destroy before isDestroyed is checked.
        driver.settle(1000, null);
        assertTrue(home.isDestroyed());
    }

    /**
     * A page's script hands over an APK's address (android.getVPNUrlCallback): after 确定 the file
     * is downloaded from the server and handed to the installer.
     */
    @Test
    public void pageScriptDownloadsApk() throws Exception {
        AppDriver driver = forum();
        CustomWebview page = (CustomWebview) driver.current.findViewById(R.id.webview);
        // The forum's WebView is a CustomWebview whose bridge is a JSInterFace, called here as the
        // page would.
        JSInterFace script = (JSInterFace) shadowOf(page).getJavascriptInterface("android");
        String apk = "https://home.example/files/internalapp-2.0.0.apk";
        script.getVPNUrlCallback("{\"apkUrl\":\"" + apk + "\"}");
        // The call shows the DownloadDialog at once, so it is the latest dialog without any wait.
        DownloadDialog dialog = (DownloadDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.download_confirm_bt).performClick();
        // Polls up to 8 s until the dialog closes, which marks the end of the download.
        for (long end = System.currentTimeMillis() + 8000; System.currentTimeMillis() < end && dialog.isShowing(); ) {
            driver.settle(200, null);
        }
        assertFalse(dialog.isShowing());
        // The last intent sent outside the app is the installer's; its data URI's path is the
        // saved file.
        Intent install = driver.outside.get(driver.outside.size() - 1);
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        try (InputStream in = new URL(ServerHost.resolve(apk)).openStream()) {
            served = readAll(in);
        }
        // The same file is fetched again from the stub server and compared byte for byte with what
        // the app saved.
        assertArrayEquals(served, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    /**
     * A page's script has a card image saved to the album (android.DownloadCard): the user is told
     * it is saved, or, with the server gone, that it failed.
     */
    @Test
    public void pageScriptSavesCardImage() throws Exception {
        AppDriver driver = forum();
        CustomWebview page = (CustomWebview) driver.current.findViewById(R.id.webview);
        JSInterFace script = (JSInterFace) shadowOf(page).getJavascriptInterface("android");
        script.DownloadCard("https://home.example/img/card-1.png");
        // Saving runs in the background, so the test waits on the latest toast text rather than
        // checking it right away.
        driver.until("saved", () -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // With the stub server stopped the second fetch fails, so the latest toast changes to the
        // failure text.
        StubServer.stop();
        script.DownloadCard("https://home.example/img/card-2.png");
        driver.until("not saved", () -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signed in, on the forum tab with its first page loaded. */
    private static AppDriver forum() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.clickText("论坛");
        // The WebView is looked up on each poll rather than once, since the tab's view may not be
        // in place when the wait starts.
        driver.until("the forum's first page", () -> shadowOf((WebView) driver.current.findViewById(R.id.webview))
                .getLastLoadedUrl().startsWith("http://portal.example/app/forum?ticket="));
        return driver;
    }

    /**
     * Copies in 8 KB chunks until read returns -1; an empty stream gives an empty array. Closing
     * the stream is left to the caller's try-with-resources.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
