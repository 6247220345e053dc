package com.didichuxing.internalapp.utils.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.config.PrefKeys;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        AppUtils.put(PrefKeys.userKey, user);

        restart();
        assertEquals("zhang.san@corp.example", App.getCurrentUser().email);
        assertNull(AppUtils.getObject(PrefKeys.userKey));

        restart();
        assertEquals("t-1", App.getCurrentUser().ticket);
    }
}
