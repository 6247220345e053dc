/*
 * Exercises the message button on the main screen, the category list it opens and each category's
 * paged message list, all served by the stub server through AppDriver. Tests differ by the
 * signed-in user, or they point ServerHost's system property at a closed port so loads fail. The
 * property is restored before the next load that must succeed. badgeOf reads a category row's
 * unread badge from the rows currently laid out in the category list.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.MessageListActivity;
import com.didichuxing.internalapp.ui.activity.TypeInfoListActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The main toolbar's messages: categories, then the messages of one category; a push notification's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesJobsTest {

    /**
     * New messages put a red point on the message button; the categories show which are unread; a
     * category's messages come page by page and a message opens its page; once read, the server
     * shows the category read.
     */
    @Test
    public void messageCategoriesThenMessagesPageByPage() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        // The red point shows only once the unread state has loaded, so it is polled instead of
        // checked once.
        driver.until("the red point", () -> driver.current.findViewById(R.id.ivRedPoint).getVisibility() == View.VISIBLE);

        driver.click("rl_message");
        assertTrue(driver.settle(5000, TypeInfoListActivity.class) instanceof TypeInfoListActivity);
        driver.until("the categories", () -> driver.texts().containsAll(Arrays.asList("系统通知", "审批提醒", "会议通知")));
        // Category rows are looked up by their name, not their position.
        assertEquals(View.VISIBLE, badgeOf(driver, "系统通知"));

        driver.clickText("系统通知");
        assertTrue(driver.settle(5000, MessageListActivity.class) instanceof MessageListActivity);
        // while the first page loads, the list is swapped out for the loading view
        driver.until("the first page", () -> ((RecyclerView) driver.current.findViewById(R.id.recyclerMessage))
                .getAdapter().getItemCount() == 10);
        // The first page holds 10 of the category's 12 messages and shows the one numbered 12.
        assertTrue(driver.texts().contains("系统通知 12"));
        RecyclerView list = (RecyclerView) driver.current.findViewById(R.id.recyclerMessage);
        // Scrolling to the last of the 10 rows makes the list ask for the next page, which adds
        // the remaining 2.
        list.scrollToPosition(9);
        driver.until("the second page", () -> list.getAdapter().getItemCount() == 12);
        // Scrolling to the twelfth row brings the last message into view, so its title is among
        // the shown texts.
        list.scrollToPosition(11);
        driver.until("the last message", () -> driver.texts().contains("系统通知 1"));

        driver.clickText("系统通知 1");
        assertTrue(driver.settle(8000, WebActivity.class) instanceof WebActivity);
        // The message's page address reaches the web screen as its key_url extra.
        assertEquals("http://portal.example/page/message/m1", driver.current.getIntent().getStringExtra("key_url"));
        // Backing out three screens returns to the main screen, where the red point must clear now
        // that the message was opened.
        driver.back();
        driver.settle(3000, MessageListActivity.class);
        driver.back();
        driver.settle(3000, TypeInfoListActivity.class);
        driver.back();
        assertTrue(driver.settle(3000, MainActivity.class) instanceof MainActivity);
        driver.until("the red point gone", () -> driver.current.findViewById(R.id.ivRedPoint).getVisibility() == View.GONE);

        driver.click("rl_message");
        driver.settle(5000, TypeInfoListActivity.class);
        // Only the opened category turns read; the other category still has unread messages and
        // keeps its badge.
        driver.until("系统通知 read", () -> badgeOf(driver, "系统通知") == View.GONE);
        assertEquals(View.VISIBLE, badgeOf(driver, "会议通知"));
    }

    /** A category's first page that fails is told and the loading ends; pulling down loads it. */
    @Test
    public void failedFirstPageIsToldAndPullingDownLoadsIt() throws Exception {
        String server = AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.click("rl_message");
        driver.settle(5000, TypeInfoListActivity.class);
        driver.until("the categories", () -> driver.texts().contains("系统通知"));
        // Set after the categories have loaded, so only the message list's first page fails.
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:1");
        driver.clickText("系统通知");
        assertTrue(driver.settle(5000, MessageListActivity.class) instanceof MessageListActivity);
        // The failure must both show the toast and remove the loading text; a toast alone would
        // leave the loading view up.
        driver.until("the failure told", () -> ShadowToast.showedToast("网络连接失败，请检查网络")
                && !driver.texts().contains("加载中…"));
        System.setProperty(ServerHost.PROPERTY, server);
        // Pulling down after the server address is restored loads the first page of 10.
        driver.pullDown(driver.current.findViewById(R.id.swipeRefreshLayout));
        driver.until("the first page", () -> ((RecyclerView) driver.current.findViewById(R.id.recyclerMessage))
                .getAdapter().getItemCount() == 10);
    }

    /** A category without messages for the user says so (not a network failure). */
    @Test
    public void categoryWithoutMessagesSaysSo() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        // This user has no messages in that category on the stub server, so the list shows the
        // empty text instead of a failure toast.
        driver.signInAs = "D1002";
        driver.signedIn();
        driver.click("rl_message");
        driver.settle(5000, TypeInfoListActivity.class);
        driver.until("the categories", () -> driver.texts().contains("审批提醒"));
        driver.clickText("审批提醒");
        assertTrue(driver.settle(5000, MessageListActivity.class) instanceof MessageListActivity);
        driver.until("the empty list", () -> driver.texts().contains("暂无数据"));
    }

    /** A clicked push notification, handed by the push service to the app's handler, opens the message's page. */
    @Test
    public void pushNotificationClickOpensItsPage() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        UMessage push = new UMessage();
        // The custom payload is the JSON the handler reads: the message id, title, category name,
        // the page to jump to and a nativeId of 0.
        push.custom = "{\"plugId\":\"m2\",\"title\":\"系统通知 2\",\"typeName\":\"系统通知\","
                + "\"jumpTo\":\"http://portal.example/page/message/m2\",\"nativeId\":0}";
        // The handler is called directly, as the push service would call it on a notification
        // click, with the current activity as the context.
        PushAgent.getInstance(driver.current).getNotificationClickHandler().dealWithCustomAction(driver.current, push);
        assertTrue(driver.settle(8000, WebActivity.class) instanceof WebActivity);
        assertEquals("http://portal.example/page/message/m2", driver.current.getIntent().getStringExtra("key_url"));
    }

    /** The unread badge of the category row with that name. */
    private static int badgeOf(AppDriver driver, String name) {
        // Only rows attached as children are searched, so a category scrolled out of view is
        // reported as missing.
        RecyclerView list = (RecyclerView) driver.current.findViewById(R.id.recyclerTopic);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tool_name)).getText())) {
                return row.findViewById(R.id.unread_badge).getVisibility();
            }
        }
        // Failing here, instead of returning a visibility, keeps a missing row from passing as a
        // hidden badge.
        throw new AssertionError("no category " + name);
    }
}
