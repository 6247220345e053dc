package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.plugin.PluginManager;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.ToolManageActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tools tab (工具) and the management of the user's tools. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ToolsJobsTest {

    private static final String PLUGIN = "com.example.meetingplugin";

    /**
     * The tab shows the user's tools from the server, the tool banner and the red point of new
     * tools on the add tile; an intranet tool, once the intranet answers, loads its page with a
     * sign-in ticket; a new tool opened from the full list loses its new flag on the server.
     */
    @Test
    public void toolsTabShowsMyToolsAndOpensThem() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.clickText("工具");

        driver.until("the user's tools", () -> names(grid(driver)).equals(Arrays.asList("OA 审批", "会议室", "食堂菜单", "添加"))
                && driver.current.findViewById(R.id.ivToolBanner).getVisibility() == View.VISIBLE
                && grid(driver).getChildAt(3).findViewById(R.id.new_badge).getVisibility() == View.VISIBLE);

        driver.clickText("OA 审批");
        assertTrue(driver.settle(8000, WebActivity.class) instanceof WebActivity);
        WebView page = AppDriver.find(driver.current.getWindow().getDecorView(), WebView.class);
        driver.until("the OA page", () -> shadowOf(page).getLastLoadedUrl().startsWith("http://portal.example/app/oa?ticket="));
        driver.back();
        driver.settle(3000, MainActivity.class);

        // a new tool, opened from the full list, is no longer new on the server
        driver.clickText("添加");
        driver.settle(8000, ToolManageActivity.class);
        driver.until("the full list", () -> driver.texts().contains("食堂菜单"));
        driver.clickText("食堂菜单");
        assertTrue(driver.settle(8000, WebActivity.class) instanceof WebActivity);
        assertEquals("http://portal.example/page/tool/canteen", driver.current.getIntent().getStringExtra("key_url"));
        driver.until("no longer new on the server", () -> newFlag("t5") == 0);
    }

    /** With the server gone, opening a new tool tells of the failed jump and the app keeps running. */
    @Test
    public void newToolOpenedWithoutServerKeepsTheAppRunning() throws Exception {
        AppDriver driver = fullToolList("食堂菜单");
        List<Throwable> crashes = new ArrayList<>();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        StubServer.stop();
        driver.clickText("食堂菜单");
        driver.until("the failed jump", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        driver.settle(2000, null);
        Thread.currentThread().setUncaughtExceptionHandler(null);
        assertEquals(new ArrayList<Throwable>(), crashes);
        assertTrue(driver.current instanceof ToolManageActivity);
    }

    /**
     * 会议室, a native tool, for a signed-in employee: its plugin is asked for, downloaded from the
     * server, installed and its start screen opened (the plugin host, which knows that screen, is
     * played by the package manager here).
     */
    @Test
    public void meetingRoomToolDownloadsAndOpensItsPlugin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName start = new ComponentName(PLUGIN, PLUGIN + ".MainActivity");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(start);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(start, launcher);
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.clickText("工具");
        driver.until("the employee's tools", () -> driver.texts().contains("会议室")
                && AppUtils.getBoolean(PrefKeys.isEmployeeKey, false));

        // a download that fails (its file cannot be written: a folder is in the way) is told and
        // the screen closes; the next try downloads it
        java.io.File apk = new java.io.File(app.getCacheDir(), PLUGIN + ".apk");
        apk.mkdirs();
        driver.clickText("会议室");
        driver.until("the failure told", () -> org.robolectric.shadows.ShadowToast.showedToast("加载插件失败"));
        assertTrue(driver.settle(5000, MainActivity.class) instanceof MainActivity);
        apk.delete();
        driver.clickText("会议室");
        driver.until("the plugin's start screen", () -> start.equals(driver.outside.get(driver.outside.size() - 1).getComponent()));
        assertEquals(3, PluginManager.INSTANCE.getApkInfo(app, PLUGIN).getVersionCode());
    }

    /** The tool's new flag as the server gives the user's full tool list. */
    private static int newFlag(String toolId) {
        JsonObject reply;
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(
                    ServerHost.resolve(ApiService.WIRELESS_MAIN_DOMAIN + "oneapi/tool/v2/getAllList")).openConnection();
            post.setDoOutput(true);
            post.getOutputStream().write(("_o=A&_t=" + App.getCurrentUser().ticket).getBytes(StandardCharsets.UTF_8));
            reply = new JsonParser().parse(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (JsonElement type : reply.getAsJsonArray("data")) {
            for (JsonElement tool : type.getAsJsonObject().getAsJsonArray("toolInfosl")) {
                if (toolId.equals(tool.getAsJsonObject().get("id").getAsString())) {
                    return tool.getAsJsonObject().get("newTool").getAsInt();
                }
            }
        }
        throw new AssertionError("no tool " + toolId);
    }

    /** Signed in, from the tools tab's 添加 tile to the full tool list, once it shows {@code tool}. */
    private static AppDriver fullToolList(String tool) throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.clickText("工具");
        driver.until("the add tile", () -> driver.texts().contains("添加"));
        driver.clickText("添加");
        assertTrue(driver.settle(8000, ToolManageActivity.class) instanceof ToolManageActivity);
        driver.until("the full list", () -> driver.texts().contains(tool));
        return driver;
    }

    /**
     * 管理: drag a tool to the front, add one of another type, remove one, 完成 saves the order on
     * the server and the tools tab shows it as the server gives it back.
     */
    @Test
    public void manageToolsReorderAddRemoveAndSave() throws Exception {
        AppDriver driver = fullToolList("通讯录");

        driver.click("toolbar_right_btn");
        driver.settle(500, null);
        assertEquals("完成", ((TextView) driver.current.findViewById(R.id.toolbar_right_btn)).getText().toString());
        ViewGroup sections = (ViewGroup) driver.current.findViewById(R.id.llToolManage);
        RecyclerView mine = (RecyclerView) sections.getChildAt(0).findViewById(R.id.recyclerTools);
        drag(mine, 2, 0);
        assertEquals(Arrays.asList("食堂菜单", "OA 审批", "会议室"), names(mine));

        driver.clickText("通讯录");
        driver.clickText("会议室");
        driver.settle(500, null);
        assertEquals(Arrays.asList("食堂菜单", "OA 审批", "通讯录"), names(mine));

        driver.click("toolbar_right_btn");
        driver.settle(3000, null);
        driver.back();
        assertTrue(driver.settle(3000, MainActivity.class) instanceof MainActivity);
        driver.until("the saved order", () -> names(grid(driver)).equals(Arrays.asList("食堂菜单", "OA 审批", "通讯录", "添加")));
    }

    /** The user long-presses a tile and drags it leftwards over another one, as on the touch screen. */
    private static void drag(RecyclerView list, int from, int to) {
        View source = list.getChildAt(from);
        View target = list.getChildAt(to);
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // to the target's left edge: the dragged tile then passes the target's left side
        float toX = target.getLeft() + 1;
        float toY = target.getTop() + target.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 10, y + (toY - y) * step / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The tools tab's grid (looked up each time: it is swapped out while the tab loads). */
    private static RecyclerView grid(AppDriver driver) {
        return (RecyclerView) driver.current.findViewById(R.id.gridTools);
    }

    /** The tool names a grid shows, in its order. */
    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            names.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tool_name)).getText().toString());
        }
        return names;
    }
}
