/*
 * Robolectric tests of the settings area. Most start a fresh stub server and a signed-in AppDriver
 * through onSettings, which walks the personal tab to SettingsActivity; onAbout goes one step
 * further, to the about page. Screens are read as lists of visible texts, and dialogs through
 * collect over the latest dialog's view tree. Switches are read by sampling a drawn pixel, which
 * works because native graphics mode renders views into bitmaps. Effects on the server are checked
 * through StubServer.held or a direct form POST, and several tests relaunch the app to prove that
 * a choice outlived the session.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.CommonActivity;
import com.didichuxing.internalapp.ui.activity.HomeSettingActivity;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.PushSettingActivity;
import com.didichuxing.internalapp.ui.activity.SettingsActivity;
import com.didichuxing.internalapp.ui.activity.SoftInputOpenedActivity;
import com.didichuxing.internalapp.utils.AppUtils;
import com.didichuxing.internalapp.utils.MediaFileUtils;
import com.didichuxing.ldapsdk.config.UrlConfig;
import com.didichuxing.ldapsdk.ui.SDKLoginActivity;
import com.didichuxing.updatelib.UpdateDialog;
import com.google.gson.JsonElement;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The settings screen (from the personal tab) and what it opens, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    /**
     * Assigned by onSettings or directly by a test; texts and until delegate to it, so neither
     * works before it is set.
     */
    private AppDriver driver;

    @Test
    public void settingsShowTheCacheSizeAndClearItAfterConfirming() throws Exception {
        // A 3 MB file of zeros (3 * 1024 * 1024 = 3145728 bytes) under the app files dir gives the
        // cache a size in MB before the settings screen reads it.
        File cached = new File(MediaFileUtils.getAppFilesDir(), "images/cached.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        onSettings();
        // Polls because the size fills in after the screen shows; any text ending in MB passes, so
        // the exact figure is not fixed.
        until("cache size", () -> texts().stream().anyMatch(t -> t.endsWith("MB")));

        driver.clickText("清除缓存");
        assertTrue(dialogTexts().contains("确定要清空所有缓存吗?"));
        clickInDialog("清除");
        // After the confirmation, the size row reads 0B, a toast confirms, and the seeded file is
        // gone from disk.
        until("cleared", () -> texts().contains("0B"));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());
    }

    @Test
    public void logoutEndsTheSessionAndTheNextStartAsksForSignIn() throws Exception {
        onSettings();
        // Read before logout, because the ticket is needed afterwards to ask the server whether it
        // is still valid.
        String ticket = PreferenceManager.getDefaultSharedPreferences(driver.current).getString("sp_key_ticket", "");

        driver.clickText("退出登录");
        assertTrue(driver.settle(10000, SDKLoginActivity.class) instanceof SDKLoginActivity);
        assertNull(App.getCurrentUser());
        // optBoolean gives false when valid is absent, so a response without the field also counts
        // as signed out.
        until("signed out on the server", () -> !post(UrlConfig.getTicketCheckUrl(),
                "ticket=" + ticket).optBoolean("valid"));

        // A fresh launch must land on sign-in again, so the signed-out state is not just held by
        // the closed activities.
        driver.launch();
        assertTrue(driver.settle(10000, SDKLoginActivity.class) instanceof SDKLoginActivity);
    }

    @Test
    public void chosenStartTabOpensOnTheNextStart() throws Exception {
        onSettings();
        driver.clickText("默认首页");
        driver.settle(5000, HomeSettingActivity.class);
        // Picks the forum on the home setting screen; after going back, the settings row shows the
        // choice.
        driver.clickText("论坛");
        driver.back();
        driver.settle(5000, SettingsActivity.class);
        until("the chosen tab", () -> texts().contains("论坛"));

        driver.launch();
        driver.settle(15000, MainActivity.class);
        // The forum is page index 1 of the first ViewPager found under the main screen's decor
        // view.
        until("the forum tab", () -> AppDriver.find(driver.current.getWindow().getDecorView(), ViewPager.class)
                .getCurrentItem() == 1);
    }

    @Test
    public void pushSwitchesAreSavedAndShownAgain() throws Exception {
        onSettings();
        RecyclerView types = openPush();
        // The first row is the news type and starts drawn in the on colour.
        assertEquals("新闻推送", ((TextView) types.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(shownOn(types.getChildAt(0).findViewById(R.id.switch_button)));
        // Turns the first type off, then flips the master switch, which hides the list of types.
        types.getChildAt(0).findViewById(R.id.switch_button).performClick();
        driver.click("switch_button_all");
        until("the types hidden", () -> types.getVisibility() == View.GONE);
        driver.back();
        driver.settle(5000, SettingsActivity.class);
        String empNum = App.getCurrentUser().empNum;
        // Polls the stub server's stored push settings for this employee until an entry keyed "1"
        // appears; that entry must then be false.
        until("saved on the server", () -> {
            JsonElement push = StubServer.held(empNum, "push");
            return push != null && push.getAsJsonObject().has("1");
        });
        assertFalse(StubServer.held(empNum, "push").getAsJsonObject().get("1").getAsBoolean());

        RecyclerView again = openPush();
        // Reopening shows what was saved: the master switch drawn off and the type list hidden.
        until("the saved switches", () -> !shownOn(driver.current.findViewById(R.id.switch_button_all))
                && again.getVisibility() == View.GONE);
        driver.click("switch_button_all");
        // Turning the master switch on sets the pushToggleKey preference, while the first type
        // stays drawn off as it was saved.
        until("push on", () -> AppUtils.getBoolean(PrefKeys.pushToggleKey, false)
                && !shownOn(again.getChildAt(0).findViewById(R.id.switch_button)));
    }

    @Test
    public void aboutShowsTheVersionAndDownloadsTheNewOne() throws Exception {
        onAbout();
        assertTrue(texts().contains("当前版本:V1.0"));

        driver.click("tv_check_update");
        // The checking toast is read right after the click; the update dialog is awaited
        // separately after it.
        assertEquals("正在检查...", ShadowToast.getTextOfLatestToast());
        until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogTexts().contains("发现新版本 2.0.0"));
        clickInDialog("现在升级");
        Intent install = null;
        // Polls for up to 10 s; each pass runs pending main-looper work and takes the next
        // activity the application started, and the loop stops at the first one.
        for (long deadline = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no install started", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the install intent points at must hold the same bytes that the stub server
        // serves for the resolved APK URL, compared as UTF-8 strings.
        try (InputStream served = new URL(ServerHost.resolve("https://home.example/files/internalapp-2.0.0.apk")).openStream()) {
            assertEquals(new String(served.readAllBytes(), "UTF-8"),
                    new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
        }
    }

    @Test
    public void feedbackFromContactUsIsOnTheServer() throws Exception {
        onAbout();
        driver.clickText("联系我们");
        driver.settle(5000, null);
        driver.clickText("意见反馈");
        // Feedback opens as a SoftInputOpenedActivity; submitting it while the input is still
        // empty gives only the warning toast.
        driver.settle(5000, SoftInputOpenedActivity.class);
        driver.click("toolbar_right_btn");
        assertEquals("您还没有输入内容哦", ShadowToast.getTextOfLatestToast());

        // Fills the first EditText found on the feedback screen.
        AppDriver.find(driver.current.getWindow().getDecorView(), EditText.class).setText("希望增加夜间模式");
        driver.click("toolbar_right_btn");
        // the feedback page is a CommonActivity too: wait for the answer, not the screen
        until("the thanks", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server keeps the feedback under the signed-in user's employee number.
        assertTrue(StubServer.held(App.getCurrentUser().empNum, "feedback").toString().contains("希望增加夜间模式"));
    }

    @Test
    public void updateDialogAtStartIsDismissedWithLater() throws Exception {
        AppDriver.startServer();
        driver = new AppDriver();
        driver.signedIn();
        // A signed-in start raises the update dialog on its own, and the dialog's text carries the
        // release notes.
        until("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogTexts().contains("1. 新增会议签到\n2. 修复若干问题"));
        // 稍后升级 closes the dialog and leaves the main screen in front.
        clickInDialog("稍后升级");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(driver.current instanceof MainActivity);
    }

    /** With the newest version installed, no dialog comes at the start and the manual check says so. */
    @Test
    public void newestVersionInstalledGetsNoUpdateDialog() throws Exception {
        // Raising versionCode to 200 in the shadow package info, before onAbout starts the app,
        // makes the installed build count as the newest.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 200;
        onAbout();
        driver.click("tv_check_update");
        until("answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog shown, whether at the start or after the check, may be an UpdateDialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof UpdateDialog);
        }
    }

    // ------------------------------------------------------------------ helpers

    private void onSettings() throws Exception {
        // After sign-in, opens the 我的 tab and then its 设置 row; the short settle lets the tab
        // render before the row is tapped.
        AppDriver.startServer();
        driver = new AppDriver();
        driver.signedIn();
        driver.clickText("我的");
        driver.settle(500, null);
        driver.clickText("设置");
        driver.settle(5000, SettingsActivity.class);
    }

    private void onAbout() throws Exception {
        onSettings();
        driver.clickText("关于");
        driver.settle(5000, CommonActivity.class);
    }

    /**
     * Waits for all four push types from the server, then settles so the rows are laid out with
     * real sizes, which shownOn needs for its bitmap.
     */
    private RecyclerView openPush() {
        driver.clickText("消息推送");
        driver.settle(5000, PushSettingActivity.class);
        RecyclerView types = AppDriver.find(driver.current.getWindow().getDecorView(), RecyclerView.class);
        until("push types", () -> types.getAdapter().getItemCount() == 4);
        driver.settle(500, null);
        return types;
    }

    private List<String> texts() {
        return driver.texts();
    }

    private void until(String what, BooleanSupplier done) {
        driver.until(what, done);
    }

    /** A switch shows on when its track is drawn in the "on" colour. */
    private static boolean shownOn(View button) {
        // The bitmap takes the button's laid-out size, and createBitmap throws on a zero width or
        // height; the sample is the centre column at one twentieth of the height, for example row
        // 2 of a 40-pixel-high button.
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        return bitmap.getPixel(button.getWidth() / 2, button.getHeight() / 20)
                == button.getResources().getColor(R.color.switch_button_on);
    }

    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        // Calling collect with a null label only gathers the texts of the latest dialog.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts, null);
        return texts;
    }

    private static void clickInDialog(String text) {
        // Clicks the first visible TextView whose text equals the label; get(0) throws
        // IndexOutOfBoundsException if there is none, and the idle runs the click's effects.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>(), text).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk in which a view that is not VISIBLE cuts off its whole subtree; each
     * visible TextView adds its text, and those equal to wanted are returned in tree order. A null
     * wanted never matches.
     */
    private static List<View> collect(View view, List<String> texts, String wanted) {
        List<View> hits = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return hits;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (((TextView) view).getText().toString().equals(wanted)) {
                hits.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                hits.addAll(collect(((ViewGroup) view).getChildAt(i), texts, wanted));
            }
        }
        return hits;
    }

    /**
     * Sends a URL-encoded form to the resolved URL and returns the response's data object; any
     * failure, including a missing data field, becomes an AssertionError that fails the calling
     * check.
     */
    private static JSONObject post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerHost.resolve(url)).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(form.getBytes("UTF-8"));
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("data");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
