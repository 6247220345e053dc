/*
 * Checks UrlLoader against the stub sign-in server. setUp starts the server, sets its address in
 * the ServerHost property and registers the test on the default EventBus. signIn gets a real
 * ticket from the server's redirect, and storeTicket writes it where the app reads it. Results
 * come back on the main thread, either as EventCenter events with code 20 or as TicketListener
 * calls. await polls them until one arrives.
 */
package com.didichuxing.ldapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.cynolio.droid.eventbus.EventCenter;
import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.ldapsdk.listener.EventNotifier;
import com.didichuxing.ldapsdk.listener.TicketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

@RunWith(RobolectricTestRunner.class)
public class UrlLoaderTest {

    private Application app;
    /**
     * Filled only by onEvent, on the main thread, and emptied one at a time by await.
     */
    private final List<Object> received = new ArrayList<>();

    @Before
    public void setUp() {
        System.setProperty(ServerHost.PROPERTY, StubServer.start());
        app = RuntimeEnvironment.getApplication();
        // Without this registration onEvent is never called and every await on received times out.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        StubServer.stop();
        System.clearProperty(ServerHost.PROPERTY);
    }

    @Subscribe
    public void onEvent(EventCenter event) {
        // Code 20 carries the ticket check's Boolean result; other events on the bus are ignored.
        if (event.getCode() == 20) {
            received.add(event.getData());
        }
    }

    /** The SSO ticket the login page left: valid until logout clears it; a made-up one is refused. */
    @Test
    public void storedTicketIsCheckedWithTheSignInServer() throws Exception {
        storeTicket(signIn());
        UrlLoader.register(new EventNotifier());
        assertEquals(Boolean.TRUE, await(received));

        // After clear the same check answers false, though the server still knows the ticket.
        UrlLoader.clear();
        UrlLoader.register(new EventNotifier());
        assertEquals(Boolean.FALSE, await(received));

        storeTicket("made-up");
        UrlLoader.register(new EventNotifier());
        assertEquals(Boolean.FALSE, await(received));
    }

    /** An app's page is opened with an app ticket; without a valid SSO ticket, as asked. */
    @Test
    public void ticketUrlOfAnAppArrivesOnTheMainThread() throws Exception {
        final List<Object> urls = new ArrayList<>();
        TicketListener listener = new TicketListener() {
            @Override
            public void onTicketReceived(String url) {
                // Fails the test if the URL is delivered off the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                urls.add(url);
            }
        };
        storeTicket(signIn());
        // "21" is the app's id, sent along with the stored SSO ticket.
        UrlLoader.requestTicketUrl("http://portal.example/app/forum", "21", listener);
        String url = (String) await(urls);
        assertTrue(url, url.startsWith("http://portal.example/app/forum?ticket="));

        storeTicket("made-up");
        UrlLoader.requestTicketUrl("http://portal.example/app/oa", "12", listener);
        // With the SSO ticket refused, the URL comes back unchanged, with no ticket.
        assertEquals("http://portal.example/app/oa", await(urls));
    }

    /** The sign-in page redirects with a new SSO ticket, as the login web view sees it. */
    private static String signIn() throws Exception {
        // The login URL is resolved through ServerHost, whose property setUp points at the stub
        // server.
        HttpURLConnection login = (HttpURLConnection) new URL(ServerHost.resolve(
                "https://login.example/login?redirect_uri=http%3a%2f%2fauth-server.example%2fauth%2findex.php"))
                .openConnection();
        // Redirects are not followed, so the Location header of the first response, which holds
        // the ticket, can be read.
        login.setInstanceFollowRedirects(false);
        return Uri.parse(login.getHeaderField("Location")).getQueryParameter("ticket");
    }

    /** Where LoginWebViewClient keeps the ticket. */
    private void storeTicket(String ticket) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("sp_key_ticket", ticket).commit();
    }

    private static Object await(List<Object> results) throws InterruptedException {
        // Up to 10 s, checking every 20 ms and running the main looper each time, since results
        // are posted there.
        long deadline = System.currentTimeMillis() + 10000;
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one result is expected, and it is removed so the next await starts from an empty
        // list.
        assertEquals(1, results.size());
        return results.remove(0);
    }
}
