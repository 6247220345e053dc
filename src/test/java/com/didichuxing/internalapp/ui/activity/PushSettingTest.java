package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.PushSwitchModel;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushSettingTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
        App.setCurrentUser(post("/oneapi/login/sdk?ticket=" + ssoTicket(), new TypeToken<HttpResult<User>>() {}).data);
    }

    @After
    public void tearDown() {
        App.setCurrentUser(null);
        StubServer.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    /**
     * The settings' push row lists the server's push types; a type switched off is sent to the
     * server when the screen is left; the all-pushes switch hides the types and is remembered.
     */
    @Test
    public void pushTypesAreListedSwitchedAndSaved() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.toggle_push).performClick();
        Intent started = shadowOf(settings).getNextStartedActivity();
        ActivityController<PushSettingActivity> screen = Robolectric.buildActivity(PushSettingActivity.class, started).setup();
        PushSettingActivity push = screen.get();
        RecyclerView list = push.mRvSwitch;
        long deadline = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View news = list.getChildAt(0);
        assertEquals("新闻推送", ((TextView) news.findViewById(R.id.tv_name)).getText().toString());
        news.findViewById(R.id.switch_button).performClick();
        screen.pause();

        while (allowOf(1) != 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals(0, allowOf(1));

        push.mSwitchButtonAll.performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertFalse(com.alipay.sdk.b.b.a(PrefKeys.pushToggleKey, true));
    }

    /** The push type's switch state as the server now gives it. */
    private static int allowOf(int id) throws Exception {
        List<PushSwitchModel> types = post("/oneapi/upush/getSetType?_t=" + App.getCurrentUser().ticket,
                new TypeToken<HttpResult<List<PushSwitchModel>>>() {}).data;
        for (PushSwitchModel type : types) {
            if (type.id == id) {
                return type.isAllow;
            }
        }
        return -1;
    }

    private static <T> T post(String path, TypeToken<T> type) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerHost.resolve("https://api.example" + path)).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8);
        T result = new Gson().fromJson(reader, type.getType());
        reader.close();
        return result;
    }

    private static String ssoTicket() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(ServerHost.resolve(
                "https://login.example/login?redirect_uri=http%3a%2f%2fauth-server.example%2fauth%2findex.php"))
                .openConnection();
        login.setInstanceFollowRedirects(false);
        return Uri.parse(login.getHeaderField("Location")).getQueryParameter("ticket");
    }
}
