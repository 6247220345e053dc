/*
 * Checks how FakeLoginActivity turns a sign-in deep link into a signed-in user or a return to the
 * sign-in page, against a stub server started before each test and stopped after. The server
 * reaches the app through the ServerHost system property. The current user is cleared both before
 * and after each test, so no test inherits one.
 */
package com.didichuxing.internalapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.didichuxing.internalapp.App;
import com.didichuxing.internalapp.R;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.model.HttpResult;
import com.didichuxing.internalapp.model.User;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.ldapsdk.ui.SDKLoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class FakeLoginTest {

    @Before
    public void startServer() {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
        App.setCurrentUser(null);
    }

    @After
    public void stopServer() {
        App.setCurrentUser(null);
        StubServer.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    /**
     * A ticket the server refuses, or a reply whose user has no session ticket, gives no user:
     * the error toast, and sign-in again.
     */
    @Test
    public void refusedTicketOrTicketlessUserLeadsBackToSignIn() throws Exception {
        // The stub server refuses a made-up ticket, so no user is set and the error toast shows.
        Intent next = landWith("made-up");
        assertEquals(SDKLoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(App.getCurrentUser());
        assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.user_id_error),
                ShadowToast.getTextOfLatestToast());

        // Built but not set up, so onCreate never runs and no deep link is handled; the subscriber
        // alone decides the next screen.
        FakeLoginActivity activity = Robolectric.buildActivity(FakeLoginActivity.class).get();
        HttpResult<User> reply = new HttpResult<>();
        reply.data = new User();
        reply.data.email = "zhangwei@corp.example";
        // onNext gets a reply whose user has only an email, so there is no session ticket to keep.
        new FakeLoginSubscriber(activity, new HashMap(), "ticket=x").onNext(reply);
        assertEquals(SDKLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(App.getCurrentUser());
    }

    /** A link with a parameter without a value (empty, or with no "=") still signs in. */
    @Test
    public void parameterWithoutValueStillSignsIn() throws Exception {
        java.net.HttpURLConnection signIn = (java.net.HttpURLConnection) new java.net.URL(ServerHost.resolve(
                "https://login.example/login?redirect_uri=x")).openConnection();
        // With redirects off, the sign-in page's redirect stays readable, and its Location header
        // yields a ticket the stub server accepts.
        signIn.setInstanceFollowRedirects(false);
        String ticket = Uri.parse(signIn.getHeaderField("Location")).getQueryParameter("ticket");
        // The link becomes ticket=T&from=&debug: one parameter with an empty value and one with no
        // = at all.
        Intent next = landWith(ticket + "&from=&debug");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张伟", App.getCurrentUser().name);
    }

    /** The deep link the sign-in page redirects to; returns the screen the app opens next. */
    private static Intent landWith(String ticket) throws Exception {
        Activity activity = Robolectric.buildActivity(FakeLoginActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("internalapp://login?ticket=" + ticket))).setup().get();
        // Polls every 20 ms for up to 10 s, idling the main looper each round so callbacks posted
        // from network work can run. It returns null if no screen started in time, and the
        // caller's getComponent call then fails the test.
        long deadline = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }
}
