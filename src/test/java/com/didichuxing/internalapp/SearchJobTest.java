/*
 * A single Robolectric journey through search. It signs in through AppDriver, opens SearchActivity
 * from the llSearch control, waits for the hot word list, types into search_input and follows the
 * results. Every step waits on visible texts through waitForText or until, because results arrive
 * from the stub server asynchronously. The last part relies on the history surviving when the
 * search screen is closed to the main screen and opened again.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.SearchActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Search from the main screen: hot words, results by source, a source's "more" page, a result's page, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobTest {

    @Test
    public void searchShowsResultsBySourceMoreAPageAndTheHistory() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.click("llSearch");
        assertTrue(driver.settle(5000, SearchActivity.class) instanceof SearchActivity);
        // Passing driver.texts() as the message shows every visible string if the wait times out.
        assertTrue(driver.texts().toString(), driver.waitForText("年会", 5000));

        // four colleagues match: three show, the rest behind "more"
        driver.type("search_input", "example");
        assertTrue(driver.texts().toString(), driver.waitForText("查看更多同事", 5000));
        assertTrue(driver.texts().contains("王强"));
        // 赵敏 is the held-back match and appears only after the more page opens.
        assertFalse(driver.texts().contains("赵敏"));
        driver.clickText("查看更多同事");
        assertTrue(driver.texts().toString(), driver.waitForText("赵敏", 5000));
        driver.back();

        // a hot word searches; a document opens its page
        driver.type("search_input", "");
        driver.settle(500, null);
        driver.clickText("报销");
        assertTrue(driver.texts().toString(), driver.waitForText("报销制度", 5000));
        driver.clickText("报销制度");
        assertTrue(driver.settle(5000, WebActivity.class) instanceof WebActivity);
        assertTrue(driver.current.getIntent().getStringExtra("key_url").contains("/page/doc/expense"));
        driver.back();
        driver.settle(3000, SearchActivity.class);

        // the word searched joins the history (beside the hot word), is kept, and is cleared
        driver.back();
        // A count of two means the word shows both as a hot word and in the history; until polls
        // because the list refreshes after going back.
        driver.until("the word in the history", () -> Collections.frequency(driver.texts(), "报销") == 2);
        driver.clickText("取消");
        assertTrue(driver.settle(5000, MainActivity.class) instanceof MainActivity);
        driver.click("llSearch");
        driver.settle(5000, SearchActivity.class);
        assertTrue(driver.waitForText("年会", 5000));
        // Still two after reopening from the main screen, so the history outlived the search
        // activity.
        assertEquals(driver.texts().toString(), 2, Collections.frequency(driver.texts(), "报销"));
        driver.click("image_clear");
        // image_clear empties the history, so only the hot word copy remains.
        assertEquals(1, Collections.frequency(driver.texts(), "报销"));
    }
}
