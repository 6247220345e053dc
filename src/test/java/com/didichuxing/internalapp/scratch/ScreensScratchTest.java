package com.didichuxing.internalapp.scratch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.internalapp.ui.activity.MyWalletActivity;
import com.didichuxing.internalapp.ui.activity.SearchActivity;
import com.didichuxing.internalapp.widget.StickyNavLayout;
import com.didichuxing.internalapp.widget.TagGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ScreensScratchTest {
    @Test
    public void widgets() throws Exception {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
        HttpURLConnection login = (HttpURLConnection) new URL(ServerHost.resolve(
                "https://login.example/login?redirect_uri=http%3a%2f%2fauth-server.example%2fauth%2findex.php")).openConnection();
        login.setInstanceFollowRedirects(false);
        String t = Uri.parse(login.getHeaderField("Location")).getQueryParameter("ticket");
        HttpURLConnection c = (HttpURLConnection) new URL(ServerHost.resolve("https://api.example/oneapi/login/sdk?ticket=" + t)).openConnection();
        c.setRequestMethod("POST"); c.setDoOutput(true); c.getOutputStream().close();
        HttpResult<User> r = new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), new TypeToken<HttpResult<User>>(){}.getType());
        App.setCurrentUser(r.data);

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        StickyNavLayout sticky = (StickyNavLayout) ((View) wallet.findViewById(R.id.id_stickynavlayout_viewpager)).getParent();
        View top = wallet.findViewById(R.id.id_stickynavlayout_topview);
        View pager = wallet.findViewById(R.id.id_stickynavlayout_viewpager);
        System.out.println("DEBUG sticky h=" + sticky.getHeight() + " top=" + top.getHeight() + " pager=" + pager.getHeight());
        long now = SystemClock.uptimeMillis();
        sticky.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 500, 0));
        for (int i = 1; i <= 10; i++) sticky.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, 200, 500 - i * 40, 0));
        sticky.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 200, 100, 0));
        System.out.println("DEBUG scrollY=" + sticky.getScrollY());
        assertEquals(top.getHeight(), sticky.getScrollY());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(main);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        long deadline = System.currentTimeMillis() + 5000;
        TagGroup hot = (TagGroup) search.findViewById(R.id.tag_group);
        while (hot.getChildCount() == 0 && System.currentTimeMillis() < deadline) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("DEBUG hot tags=" + hot.getChildCount());
        hot.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        System.out.println("DEBUG hot h=" + hot.getMeasuredHeight());
        hot.getChildAt(1).performClick();
        System.out.println("DEBUG search text=" + search.searchView.getText());
        StubServer.stop();
    }
}
