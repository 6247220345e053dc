package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;
import com.kevin.loopview.AdLoopView;
import com.kevin.loopview.internal.BaseLoopAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J8: a home banner opens its web page with its title; the page is shared with the server's share info, then closed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPageTest {

    @Test
    public void bannerOpensPageThatSharesAndCloses() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.until("the banner", () -> ((BaseLoopAdapter) AppDriver.find(driver.current.findViewById(R.id.lv_guess_u_like),
                AdLoopView.class).getAdapter()).size() == 3);
        AdLoopView banner = AppDriver.find(driver.current.findViewById(R.id.lv_guess_u_like), AdLoopView.class);
        banner.stopAutoLoop();
        // the second banner, a page other than the current one: the pager moves there at once, even
        // while a step of its own is under way
        banner.setCurrentItem(banner.getCurrentItem() - banner.getCurrentItem() % 3 + 4, false);
        driver.settle(300, null);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }

        WebActivity page = (WebActivity) driver.settle(10000, WebActivity.class);
        WebView web = AppDriver.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals("http://portal.example/page/banner/2", shadowOf(web).getLastLoadedUrl());
        assertEquals("新版内网上线", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(driver.texts().contains("加载中…"));
        driver.browse();
        driver.until("the page loaded", () -> !driver.texts().contains("加载中…"));

        shadowOf(page).clickMenuItem(R.id.action_share);
        driver.settle(500, null);
        Intent chooser = driver.outside.get(driver.outside.size() - 1);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新版内网上线", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("新版内网功能一览") && text.contains("page%2Fbanner%2F2"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // a titled page hides the toolbar (its own header takes its place): the user leaves with Back
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(driver.settle(5000, MainActivity.class) instanceof MainActivity);
    }
}
