/*
 * Drives the app from a signed-in start: a search finds a colleague, and the colleague's profile
 * screen shows their fields. Long presses copy the phone and e-mail, the leader row opens the
 * leader's profile, and that avatar opens the photo preview. Each step waits through settle or
 * waitForText before it asserts, because screens fill from the stub server after they open.
 * driver.current, the activity the driver tracks, is what each later check reads.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.didichuxing.internalapp.ui.activity.PhotoPreviewActivity;
import com.didichuxing.internalapp.ui.activity.SearchActivity;
import com.didichuxing.internalapp.ui.activity.UserDataActivityForColleague;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A colleague found by search: the profile, copying the phone and e-mail, the leader's profile, the card photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ColleagueProfileTest {

    @Test
    public void searchedColleagueShowsProfileCopiesContactsAndLeadsToLeaderAndCard() throws Exception {
        // The stub server must be up before the driver signs in, since the sign-in and every later
        // screen read from it.
        AppDriver.startServer();
        AppDriver driver = new AppDriver();
        driver.signedIn();
        driver.click("llSearch");
        driver.settle(5000, SearchActivity.class);
        // Typing the query starts the search; the result row is recognised by the colleague's
        // e-mail among the shown texts before it is clicked.
        driver.type("search_input", "李娜");
        assertTrue(driver.texts().toString(), driver.waitForText("lina@corp.example", 5000));
        driver.click("ll_item_layout");
        assertTrue(driver.settle(5000, UserDataActivityForColleague.class) instanceof UserDataActivityForColleague);
        assertTrue(driver.texts().toString(), driver.waitForText("李娜(娜娜)", 5000));
        assertTrue(driver.texts().toString(), driver.texts().containsAll(java.util.Arrays.asList(
                "产品经理", "D1002", "13800001002", "产品部", "北京-总部大厦 6 层", "王强")));

        ClipboardManager clipboard = (ClipboardManager) driver.current.getSystemService(Context.CLIPBOARD_SERVICE);
        // A long press on the phone or e-mail view puts its text on the clipboard. The second
        // press replaces the first, so each assertion follows its own press.
        driver.current.findViewById(R.id.tvPhoneNO).performLongClick();
        assertEquals("13800001002", clipboard.getText().toString());
        assertEquals("已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        driver.current.findViewById(R.id.tvEmail).performLongClick();
        assertEquals("lina@corp.example", clipboard.getText().toString());

        // settle with null accepts whichever activity comes up, because the leader's profile is
        // checked by its texts and by the e-mail extra in its intent.
        driver.click("layout_leader");
        driver.settle(3000, null);
        assertTrue(driver.texts().toString(), driver.waitForText("技术总监", 5000));
        assertEquals("wangqiang@corp.example", driver.current.getIntent().getStringExtra("intent_key_email"));
        // The avatar on the leader's profile opens the preview, with the leader's card image as
        // its key_url extra.
        driver.click("ivAvatar");
        assertTrue(driver.settle(5000, PhotoPreviewActivity.class) instanceof PhotoPreviewActivity);
        assertTrue(driver.current.getIntent().getStringExtra("key_url").endsWith("/card-d1003.png"));
    }
}
