package com.didichuxing.internalapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.net.Uri;

import com.didichuxing.internalapp.api.HomeApiService;
import com.didichuxing.internalapp.api.UserService;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.RecommendListBean;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Before
    public void startServer() {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
    }

    @After
    public void stopServer() {
        App.setCurrentUser(null);
        StubServer.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    /**
     * The signed-in user's ticket goes out as _t with every call: it selects the user whose
     * nickname is saved and read back; news come page by page.
     */
    @Test
    public void signedInUserGetsNewsPagesAndSavedNickname() throws Exception {
        // the sign-in page redirects to its redirect_uri with a ticket, as the login web view sees it
        HttpURLConnection login = (HttpURLConnection) new URL(ServerHost.resolve(
                "https://login.example/login?redirect_uri=http%3a%2f%2fauth-server.example%2fauth%2findex.php"))
                .openConnection();
        login.setInstanceFollowRedirects(false);
        String ticket = Uri.parse(login.getHeaderField("Location")).getQueryParameter("ticket");
        UserService users = ApiService.INSTANCE.getApiService(UserService.class);
        User user = users.getUserInfo(Collections.singletonMap("ticket", ticket)).toBlocking().first().data;
        App.setCurrentUser(user);

        HomeApiService home = ApiService.INSTANCE.getApiService(HomeApiService.class);
        List<RecommendListBean> first = home.getNews(0, "new").toBlocking().first().data;
        List<RecommendListBean> second = home.getNews(1, "new").toBlocking().first().data;
        assertEquals(10, first.size());
        assertNotEquals(first.get(0).getTitle(), second.get(0).getTitle());

        HttpResult<String> saved = users.saveNickName("小张").toBlocking().first();
        assertEquals(saved.message, 0, saved.code);
        assertEquals("小张", users.getUserInformation(user.email).toBlocking().first().data.nickName);
    }
}
