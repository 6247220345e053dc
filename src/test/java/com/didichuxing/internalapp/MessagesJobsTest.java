package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.MessageListActivity;
import com.didichuxing.internalapp.ui.activity.TypeInfoListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main toolbar's messages: categories, then the messages of one category. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessagesJobsTest {

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * New messages put a red point on the message button; the categories show which are unread; a
     * category's messages come page by page; once read, the server shows the category read.
     */
    @Test
    public void messageCategoriesThenMessagesPageByPage() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        View redPoint = driver.current.findViewById(R.id.ivRedPoint);
        assertEquals(View.VISIBLE, redPoint.getVisibility());

        driver.click("rl_message");
        assertTrue(driver.settle(5000, TypeInfoListActivity.class) instanceof TypeInfoListActivity);
        driver.settle(1000, null);
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList("系统通知", "审批提醒", "会议通知")));
        assertEquals(View.VISIBLE, badgeOf(driver, "系统通知"));

        driver.clickText("系统通知");
        assertTrue(driver.settle(5000, MessageListActivity.class) instanceof MessageListActivity);
        driver.settle(1000, null);
        RecyclerView list = (RecyclerView) driver.current.findViewById(R.id.recyclerMessage);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(driver.texts().contains("系统通知 12"));
        list.scrollToPosition(9);
        driver.settle(2000, null);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        driver.settle(2000, null);
        assertTrue(driver.texts().contains("系统通知 1"));

        driver.back();
        driver.settle(1000, TypeInfoListActivity.class);
        driver.back();
        assertTrue(driver.settle(3000, MainActivity.class) instanceof MainActivity);
        assertEquals(View.GONE, driver.current.findViewById(R.id.ivRedPoint).getVisibility());

        driver.click("rl_message");
        driver.settle(5000, TypeInfoListActivity.class);
        driver.settle(1000, null);
        assertEquals(View.GONE, badgeOf(driver, "系统通知"));
        assertEquals(View.VISIBLE, badgeOf(driver, "会议通知"));
    }

    /** The unread badge of the category row with that name. */
    private static int badgeOf(AppDriver driver, String name) {
        RecyclerView list = (RecyclerView) driver.current.findViewById(R.id.recyclerTopic);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tool_name)).getText())) {
                return row.findViewById(R.id.unread_badge).getVisibility();
            }
        }
        throw new AssertionError("no category " + name);
    }
}
