package com.didichuxing.internalapp.utils.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.StartScreenAdResult;
import com.didichuxing.internalapp.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/** What the app keeps in the preferences is there again when it starts anew. */
@RunWith(RobolectricTestRunner.class)
public class RestartTest {

    private static void restart() {
        App.setCurrentUser(null);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
    }

    /** A user stored by the older version (a serialized object) is restored, then kept as JSON. */
    @Test
    public void storedUserIsBackAfterRestart() {
        User user = new User();
        user.ticket = "t-1";
        user.email = "zhang.san@corp.example";
        com.alipay.sdk.b.b.a(PrefKeys.userKey, user);

        restart();
        assertEquals("zhang.san@corp.example", App.getCurrentUser().email);
        assertNull(com.alipay.sdk.b.b.f(PrefKeys.userKey));

        restart();
        assertEquals("t-1", App.getCurrentUser().ticket);
    }

    /** The start-screen ad saved after its image came is still valid after a restart. */
    @Test
    public void savedAdIsValidAfterRestart() throws Exception {
        File image = File.createTempFile("ad-image", ".png");
        new FileWriter(image).append("png").close();
        StartScreenAdResult ad = new StartScreenAdResult();
        ad.id = 7;
        ad.imageUrl = "https://home.example/files/ad-7.png";
        ad.beginTime = System.currentTimeMillis() - 60000;
        ad.endTime = System.currentTimeMillis() + 60000;
        new AdImageTarget(null, ad.imageUrl, ad).onResourceReady(image, null);

        restart();
        assertTrue(StartScreenAdCache.getInstance().isAdValid());
        assertEquals(7, StartScreenAdCache.getInstance().getCachedAd().id);
    }
}
