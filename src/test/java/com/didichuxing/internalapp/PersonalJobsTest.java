/*
 * Each test signs a user in through onPersonalTab, opens the personal tab and walks one row's
 * screens against the stub server, keeping the driver in a field. Where the app hands work to
 * other apps or pages, the test plays them. It answers intents started for a result, writes image
 * files behind MediaStoreImages rows and calls the web screen's bridge methods. Server state is
 * read by posting straight to the stub server with the signed-in user's ticket. Failures come from
 * pointing ServerHost's system property at a closed port or stopping the server, and the property
 * is put back before a load that must work.
 */
package com.didichuxing.internalapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.CommonActivity;
import com.didichuxing.internalapp.ui.activity.HomeAppWebActivity;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.ModifyNickNameActivity;
import com.didichuxing.internalapp.ui.activity.MyScoreActivity;
import com.didichuxing.internalapp.ui.activity.MyWalletActivity;
import com.didichuxing.internalapp.ui.activity.RechargeWayActivity;
import com.didichuxing.internalapp.ui.activity.WebActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The personal centre (tab 我的) and the screens its rows open, driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonalJobsTest {

    /**
     * Set by onPersonalTab, so every test calls it, directly or through onTopUp, before any helper
     * uses the driver.
     */
    private AppDriver driver;

    @Test
    public void personalCentreShowsTheUser() throws Exception {
        onPersonalTab(null);
        // The default user has one pending approval on the stub server; until polls because the
        // count fills in after the tab opens.
        until("approval count", () -> driver.texts().contains("1条待处理"));
        assertTrue(driver.texts().contains("张伟"));
        assertTrue(driver.texts().contains("Android 工程师"));
    }

    @Test
    public void myJobCardOpensThePortalPage() throws Exception {
        onPersonalTab(null);
        driver.click("layout_job_card_container");
        Activity web = driver.settle(10000, WebActivity.class);
        assertTrue(web instanceof WebActivity);
        // The job card page opens in the web screen, with its address and title passed as intent
        // extras.
        assertTrue(web.getIntent().getStringExtra("key_url").startsWith("https://portal.example/oneapi/usercard/h5"));
        assertEquals("我的工卡", web.getIntent().getStringExtra("intent_key_news_title"));

        // an image chooser the user cancels gives the page an empty result
        WebView page = AppDriver.find(web.getWindow().getDecorView(), WebView.class);
        List<Uri[]> chosen = new java.util.ArrayList<>();
        // onShowFileChooser makes the page's chrome client start a chooser for a result; the list
        // collects what the page's callback receives.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, chosen::add, null);
        // Answering that intent with RESULT_CANCELED and no data must hand the callback exactly
        // one null result.
        shadowOf(web).receiveResult(shadowOf(web).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, chosen.size());
        assertEquals(null, chosen.get(0));
    }

    @Test
    public void myApprovalsListBothKindsPageOnAndOpenARow() throws Exception {
        // This user has two pending approvals, one of each kind the list shows.
        onPersonalTab("D1003");
        until("approval count", () -> driver.texts().contains("2条待处理"));
        driver.click("layout_approve_container");
        driver.settle(5000, CommonActivity.class);
        until("pending approvals", () -> driver.texts().contains("请假申请") && driver.texts().contains("报销申请"));
        assertEquals(2, rows(shownList()));

        driver.clickText("已处理");
        // The done tab's first page holds 10 rows; dragging up at the end asks for the next page,
        // which brings the list to 13.
        until("done approvals", () -> rows(shownList()) == 10);
        driver.dragUp(shownList(), 3000);
        until("next page", () -> rows(shownList()) == 13);

        driver.clickText("出差申请");
        Activity page = driver.settle(10000, WebActivity.class);
        assertTrue(page instanceof WebActivity);
        assertTrue(page.getIntent().getStringExtra("key_url").startsWith("http://portal.example/app/oa"));
    }

    @Test
    public void myPostsListAndLoadMore() throws Exception {
        onPersonalTab(null);
        driver.click("layout_my_posts_container");
        driver.settle(5000, CommonActivity.class);
        // while the first page loads, the list is swapped out for the loading view
        until("first page", () -> AppDriver.find(driver.current.getWindow().getDecorView(), RecyclerView.class)
                .getAdapter().getItemCount() == 10);
        // Fetched after the first page has loaded, when the RecyclerView is back in place of the
        // loading view.
        RecyclerView list = AppDriver.find(driver.current.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(driver.texts().contains("帖子：班车建议"));

        // Each poll drags up once more, so pages keep loading until the footer says there is
        // nothing more.
        until("the end", () -> {
            driver.dragUp(list, 3000);
            return driver.texts().contains("没有更多了");
        });
        // twelve posts and the footer
        assertEquals(13, list.getAdapter().getItemCount());
        assertTrue(driver.texts().contains("帖子：分享一个调试技巧"));

        // a refresh without the server stops its spinner and says so
        StubServer.stop();
        // A pull-down starts a refresh only when the list is at its top.
        list.scrollToPosition(0);
        driver.settle(500, null);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list.getParent();
        driver.pullDown(refresh);
        until("the spinner stops", () -> !refresh.isRefreshing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myInfoShowsTheUserAndANewNicknameIsSaved() throws Exception {
        onPersonalTab(null);
        driver.click("layout_my_info_container");
        driver.settle(5000, CommonActivity.class);
        until("user information", () -> driver.texts().contains("zhangwei@corp.example"));
        // The info screen must show the employee id, leader, department path and nickname held by
        // the server.
        assertTrue(driver.texts().toString(), driver.texts().containsAll(List.of("D1001", "王强", "技术部-移动开发组", "阿伟")));

        driver.click("layout_nick_name");
        Activity edit = driver.settle(5000, ModifyNickNameActivity.class);
        EditText nick = AppDriver.find(edit.getWindow().getDecorView(), EditText.class);
        assertEquals("阿伟", nick.getText().toString());
        // The name is typed with a space on each side; the later check looks for it without them.
        nick.setText(" 伟哥 ");
        driver.clickText("完成");
        driver.settle(5000, CommonActivity.class);
        // The save toast is checked once the info screen is current again.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // the information is read again from the server
        until("new nickname", () -> driver.texts().contains("伟哥"));
        assertFalse(driver.texts().contains("阿伟"));
    }

    @Test
    public void changeAvatarUploadsThePickedImage() throws Exception {
        onPersonalTab(null);
        // The avatar address the server holds before the change; the upload must replace it.
        String before = serverUser().getString("avatar");
        // Registers an empty media store, then inserts one image. insert gives the image a file
        // path, and writeImage fills that path with a blue 800-pixel square.
        MediaStoreImages.serve();
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        writeImage(picked, Color.BLUE, 800);

        driver.click("iv_head");
        HomeAppWebActivity web = (HomeAppWebActivity) driver.settle(10000, HomeAppWebActivity.class);
        // the avatar page loads, then asks for one picture from the album
        WebView page = AppDriver.pageFinished(web);
        web.native_open_album("{\"type\":\"avatar\"}");
        // Idling the main looper runs the work the bridge call posted, so the pick intent has
        // started before it is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent pick = takeStartedForResult(web);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answering the pick with the inserted image's URI makes the screen start the crop app
        // next.
        shadowOf(web).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // the crop app writes the cut picture where it is told to
        Intent crop = takeStartedForResult(web);
        // The crop intent's EXTRA_OUTPUT names the URI to write. A green 500-pixel square is
        // written there, and its bytes are kept to compare with the upload.
        byte[] cropped = writeImage(crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Color.GREEN, 500);
        shadowOf(web).receiveResult(crop, Activity.RESULT_OK, new Intent());

        // The page learns of the upload through a javascript: URL that calls its picker callback,
        // which becomes the WebView's last loaded URL.
        until("the page is told the upload", () -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:web_imagePickerCallback"));
        until("the avatar upload", () -> !before.equals(serverUser().optString("avatar")));
        // the page is done and goes back
        web.CommonBack("");
        driver.settle(5000, MainActivity.class);
        until("the user is read again", () -> !before.equals(App.getCurrentUser().avatar));
        // The address the app now holds for the user's avatar must serve exactly the cropped
        // bytes.
        assertArrayEquals(cropped, get(App.getCurrentUser().avatar));
    }

    @Test
    public void walletShowsBalanceScoreAndBothRecordTabs() throws Exception {
        onPersonalTab(null);
        driver.click("layout_wallet_container");
        driver.settle(5000, MyWalletActivity.class);
        until("balance", () -> driver.texts().contains("128.50"));
        // The expected score is read from the wallet API; the screen shows it followed by a suffix
        // and two spaces.
        String score = serverUser("/oneapi/proxy/pay/wallet").getString("score");
        assertEquals(score + "积分  ", text("tvScore"));
        // shownList reads the list on the pager's visible page; the pay tab shows 10 records
        // first.
        until("pay records", () -> rows(shownList()) == 10);
        assertEquals("食堂消费", ((TextView) shownList().getChildAt(0).findViewById(R.id.record_trade)).getText());

        driver.clickText("充值记录");
        until("recharge records", () -> rows(shownList()) == 3);
        assertEquals("支付宝充值", ((TextView) shownList().getChildAt(0).findViewById(R.id.record_trade)).getText());

        // 修改支付密码: its page over https, once the intranet answers
        shadowOf(driver.current).clickMenuItem(R.id.action_modify);
        // settle returns the web screen, whose WebView is polled until its last loaded URL is the
        // payment password page.
        WebView page = AppDriver.find(driver.settle(5000, WebActivity.class).getWindow().getDecorView(), WebView.class);
        until("the payment password page", () -> "https://pay.company.example/appSecurity/toAuthAppPayPasswd"
                .equals(shadowOf(page).getLastLoadedUrl()));
    }

    @Test
    public void walletOfAUserWithoutRecordsSaysSo() throws Exception {
        // This user has no wallet records, so both tabs show their empty texts and the recharge
        // list has no rows.
        onPersonalTab("D1003");
        driver.click("layout_wallet_container");
        driver.settle(5000, MyWalletActivity.class);
        until("empty pay records", () -> driver.texts().contains("暂无消费记录"));
        driver.clickText("充值记录");
        until("empty recharge records", () -> driver.texts().contains("暂无充值记录"));
        assertEquals(0, rows(shownList()));
    }

    @Test
    public void myScoreShowsCreditsAndRecordsPageByPage() throws Exception {
        onPersonalTab(null);
        driver.click("layout_wallet_container");
        driver.settle(5000, MyWalletActivity.class);
        driver.click("layoutScore");
        driver.settle(5000, MyScoreActivity.class);
        // The expected credits come from the server's credit count API, so the test follows
        // whatever the stub holds.
        JSONObject credit = serverUser("/oneapi/home/credit/count");
        until("credits", () -> credit.optString("nowCredit").equals(text("tvScoreNow")));
        assertEquals(credit.getString("allCredit"), text("tvScoreHistory"));
        ListView list = driver.current.findViewById(R.id.lvRecordList);
        // 11 rows on the first page, counted without the footer.
        until("first page", () -> rows(list) == 11);
        // a load-more that fails (no network) is asked for again by the next one
        String server = System.getProperty(ServerHost.PROPERTY);
        // With the address pointing at a closed port, the load-more that the drag starts fails,
        // and the footer's loading view must hide again.
        System.setProperty(ServerHost.PROPERTY, "http://127.0.0.1:1");
        driver.dragUp(list, 3000);
        until("the failed load-more ended", () -> list.findViewById(R.id.footer_loading).getVisibility() == View.GONE);
        System.setProperty(ServerHost.PROPERTY, server);
        // After the address is restored, a pull-down and another drag up must load the page that
        // failed, leaving more than 11 rows.
        driver.pullDown(list);
        driver.dragUp(list, 3000);
        until("next page", () -> rows(list) > 11);
    }

    @Test
    public void topUpMakesAnOrderAndShowsItUnpaid() throws Exception {
        RechargeWayActivity topUp = onTopUp();
        ((EditText) topUp.findViewById(R.id.edMoney)).setText("50");
        // Confirming an amount of 50 runs the payment flow; the screen must stay open after the
        // outcome toast.
        driver.click("btn_sure");
        until("pay outcome", () -> ShadowToast.showedToast("\u652f\u4ed8\u5931\u8d25"));
        assertFalse(topUp.isFinishing());
    }

    @Test
    public void topUpRefusesWrongAmountsAndClosesWhenPaid() throws Exception {
        RechargeWayActivity topUp = onTopUp();
        EditText amount = topUp.findViewById(R.id.edMoney);
        // Zero is below the smallest amount, and a value ending in a point is malformed; each gets
        // its own toast.
        amount.setText("0");
        driver.click("btn_sure");
        assertEquals("付款金额不能小于0.01元，请重新输入", ShadowToast.getTextOfLatestToast());
        amount.setText("12.");
        driver.click("btn_sure");
        assertEquals("请输入正确金额", ShadowToast.getTextOfLatestToast());

        // The static field resultStatus of class b is set by reflection before paying. The finally
        // block puts back "4000", so later payments see that value again even when an assertion
        // fails.
        java.lang.reflect.Field status = com.alipay.sdk.app.b.class.getDeclaredField("resultStatus");
        status.setAccessible(true);
        status.set(null, "9000");
        try {
            amount.setText("50");
            driver.click("btn_sure");
            // A paid outcome closes the top-up screen, so isFinishing is the polled condition.
            until("paid", topUp::isFinishing);
            assertTrue(ShadowToast.showedToast("\u652f\u4ed8\u6210\u529f"));
        } finally {
            status.set(null, "4000");
        }
    }

    // ------------------------------------------------------------------ helpers

    private void onPersonalTab(String user) throws IOException {
        // Each test starts the stub server and a fresh driver; a null user leaves the choice of
        // signed-in user to the driver.
        AppDriver.startServer();
        driver = new AppDriver();
        driver.signInAs = user;
        driver.signedIn();
        // The tab is found by its label text.
        driver.clickText("我的");
        driver.settle(500, null);
    }

    private RechargeWayActivity onTopUp() throws IOException {
        onPersonalTab(null);
        driver.click("layout_wallet_container");
        driver.settle(5000, MyWalletActivity.class);
        driver.click("btnCharge");
        return (RechargeWayActivity) driver.settle(5000, RechargeWayActivity.class);
    }

    private void until(String what, BooleanSupplier done) {
        driver.until(what, done);
    }

    private String text(String idName) {
        // Resolves the id name at run time through the resources, e.g. "tvScore" to R.id.tvScore.
        int id = driver.current.getResources().getIdentifier(idName, "id", driver.current.getPackageName());
        return ((TextView) driver.current.findViewById(id)).getText().toString();
    }

    /** The list on the page that the screen's pager shows. */
    private ListView shownList() {
        ViewPager pager = AppDriver.find(driver.current.getWindow().getDecorView(), ViewPager.class);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The shown page is the child whose left edge sits at the current item times the pager
            // width, e.g. item 1 of a 720-pixel pager starts at 720.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return AppDriver.find(page, ListView.class);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static int rows(ListView list) {
        // Counts data rows only: footer views are subtracted, and a missing list or adapter counts
        // as 0.
        return list == null || list.getAdapter() == null ? 0 : list.getCount() - list.getFooterViewsCount();
    }

    /** The intent the activity started for a result (Android's picker or crop app), taken off the queue. */
    private static Intent takeStartedForResult(Activity activity) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // An activity started for a result also lands in the application's started queue; it is
        // removed there when it matches, so later getNextStartedActivity calls don't see it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && next.filterEquals(started.intent)) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started.intent;
    }

    /** Writes a square JPEG where the media store keeps the image; returns its bytes. */
    private static byte[] writeImage(Uri image, int color, int size) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG bytes are made once, then written to the file and returned, so callers compare
        // with exactly what was written.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(image,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
             OutputStream out = openOut(cursor)) {
            out.write(bytes.toByteArray());
        }
        return bytes.toByteArray();
    }

    private static OutputStream openOut(Cursor cursor) throws IOException {
        // The first row's DATA column holds the file path; its parent folder is created because
        // the path under DCIM may not exist yet.
        cursor.moveToFirst();
        File file = new File(cursor.getString(0));
        file.getParentFile().mkdirs();
        return new FileOutputStream(file);
    }

    /** The signed-in user as the server holds it (the data of an API path, /oneapi/user/info by default). */
    private static JSONObject serverUser(String... path) {
        try {
            // The address goes through ServerHost.resolve, so the request reaches the stub server
            // and follows the system property.
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerHost.resolve(
                    "https://api.example" + (path.length > 0 ? path[0] : "/oneapi/user/info"))).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // The signed-in user's ticket is sent as the URL-encoded _t form field of the POST.
            connection.getOutputStream().write(("_t=" + URLEncoder.encode(App.getCurrentUser().ticket, "UTF-8"))
                    .getBytes("UTF-8"));
            // Only the response's data object is returned; any failure becomes an AssertionError,
            // so the lambdas passed to until can call this without checked exceptions.
            return new JSONObject(new String(read(connection.getInputStream()), "UTF-8")).getJSONObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] get(String url) throws IOException {
        // The URL is resolved the same way, so an avatar address is fetched from the stub server.
        return read(new URL(ServerHost.resolve(url)).openStream());
    }

    private static byte[] read(InputStream in) throws IOException {
        // The stream is closed once all its bytes are read.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
