/*
 * Drives the home tab against the stub server. The first test waits for tiles, banner and operate
 * slot, pages the news list to its end, pulls to refresh back to one page and opens a news row in
 * the web screen. The second test points ServerHost's system property at a closed port so loads
 * fail, then checks the retry text. It restores the property and checks that tapping retry
 * reloads, first the list and then a news page.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.didichuxing.internalapp.widget.LoadMoreListView;
import com.kevin.loopview.AdLoopView;
import com.kevin.loopview.internal.BaseLoopAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Home tab: banner, category tiles, operate slot and the server's news; more pages at the end, pull to refresh, a news row
 * opens its page. Without the server, the home list and a web page show a retry that loads them again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeFeedTest {

    @Test
    public void homeShowsFeedLoadsMoreRefreshesAndOpensNews() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        // until polls, so the tile names and a news title showing together mark the first load as
        // done.
        driver.until("the feed", () -> driver.texts().containsAll(Arrays.asList("技术", "文化", "公告", "活动", "代码评审清单")));
        LoadMoreListView list = (LoadMoreListView) driver.current.findViewById(R.id.lv_guess_u_like);
        // Both conditions sit in one until, so it waits for whichever of the banner's three items
        // and the visible operate slot comes last.
        driver.until("the banner and the operate slot", () -> ((BaseLoopAdapter) AppDriver.find(list, AdLoopView.class)
                .getAdapter()).size() == 3 && driver.current.findViewById(R.id.layout_operate_container).getVisibility() == View.VISIBLE);
        assertEquals(10, news(list));

        driver.scrollToEnd(list);
        // Each scroll to the end can ask for the next page; the loop repeats it until 26 rows or
        // ten seconds pass, e.g. 10, then 20, then 26 rows.
        for (long end = System.currentTimeMillis() + 10000; news(list) < 26 && System.currentTimeMillis() < end; ) {
            driver.scrollToEnd(list);
        }
        // the server's 26 news in pages of 10, each appended once
        assertEquals(26, news(list));

        list.setSelection(0);
        driver.settle(500, null);
        // The list sits directly inside the SwipeRefreshLayout, so its parent is the view pullDown
        // drags.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        driver.pullDown(refresh);
        // A refresh replaces the loaded pages with the first one, so the loop waits for the count
        // to drop back to 10.
        for (long end = System.currentTimeMillis() + 10000; news(list) > 10 && System.currentTimeMillis() < end; ) {
            driver.settle(200, null);
        }
        assertEquals(10, news(list));
        assertFalse(refresh.isRefreshing());

        driver.clickText("代码评审清单");
        assertTrue(driver.settle(10000, WebActivity.class) instanceof WebActivity);
        WebView web = AppDriver.find(driver.current.getWindow().getDecorView(), WebView.class);
        // The WebView's last loaded URL must be the page of the clicked news row.
        assertEquals("http://portal.example/page/news/4", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unreachableServerShowsRetryThatReloads() throws Exception {
        String server = AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.until("the feed", () -> driver.texts().contains("代码评审清单"));
        LoadMoreListView list = (LoadMoreListView) driver.current.findViewById(R.id.lv_guess_u_like);

        // Port 1 on the loopback address refuses connections, so every request made while the
        // property is set fails.
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:1");
        driver.pullDown((View) list.getParent());
        driver.until("the retry", () -> driver.texts().contains("网络异常，点击重试"));
        assertFalse(driver.texts().contains("代码评审清单"));
        assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());

        // The server address is put back before the tap, so the retry's reload can succeed.
        System.setProperty(ServerHost.PROPERTY, server);
        driver.clickText("网络异常，点击重试");
        driver.until("the news again", () -> !driver.texts().contains("网络异常，点击重试")
                && driver.texts().contains("代码评审清单"));

        // a news page that cannot be reached shows the same retry, which loads it again
        driver.clickText("代码评审清单");
        driver.settle(10000, WebActivity.class);
        // The property is switched only after the web screen has started, so only the page load
        // played by browse fails.
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:1");
        driver.browse();
        assertTrue(driver.texts().contains("网络异常，点击重试"));
        System.setProperty(ServerHost.PROPERTY, server);
        driver.clickText("网络异常，点击重试");
        // The retry first shows the loading text; only the next browse loads the page and clears
        // both texts.
        assertTrue(driver.texts().contains("加载中…"));
        driver.browse();
        assertFalse(driver.texts().toString(), driver.texts().contains("网络异常，点击重试") || driver.texts().contains("加载中…"));
    }

    private static int news(LoadMoreListView list) {
        // Counts the wrapped adapter's rows, leaving out the header and footer views that
        // HeaderViewListAdapter adds.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }
}
