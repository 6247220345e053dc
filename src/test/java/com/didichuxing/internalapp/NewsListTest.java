/*
 * Signs in and taps the icon of the second home tile. The news list screen must open with that
 * category as its toolbar title and show that category's news, not a news item from another
 * category. The toolbar's button must then return to the main screen.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** J20: a home category tile opens that category's news list, which closes back to home. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsListTest {

    @Test
    public void tileOpensItsCategoryNews() throws Exception {
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        // the user taps the icon of the second tile
        driver.until("the tiles", () -> "文化".contentEquals(((TextView) driver.current.findViewById(R.id.tv2)).getText()));
        // The click goes to the tile's first child, its icon, once the tile's label has loaded.
        ViewGroup tile = (ViewGroup) driver.current.findViewById(R.id.ll2);
        tile.getChildAt(0).performClick();

        assertTrue(driver.settle(10000, NewsListActivity.class) instanceof NewsListActivity);
        assertEquals("文化", ((TextView) driver.current.findViewById(R.id.toolbar_title)).getText().toString());
        driver.until("the category's news", () -> driver.texts().containsAll(Arrays.asList("年度优秀员工揭晓", "摄影大赛作品展")));
        assertFalse(driver.texts().toString(), driver.texts().contains("代码评审清单"));

        // find returns an ImageButton inside the toolbar, whose click must close the list and
        // leave the main screen current.
        AppDriver.find(driver.current.findViewById(R.id.common_toolbar), ImageButton.class).performClick();
        assertTrue(driver.settle(5000, MainActivity.class) instanceof MainActivity);
    }
}
