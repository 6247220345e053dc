package com.didichuxing.internalapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.didichuxing.internalapp.config.ServerHost;
import com.didichuxing.internalapp.server.StubServer;
import com.didichuxing.internalapp.ui.activity.MainActivity;
import com.didichuxing.ldapsdk.ui.SDKLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drives the app as a user would under Robolectric: starts the stub server and points the app at
 * it, launches the manifest's launcher activity, lets the main looper and the network work, follows
 * each activity that is started, clicks views by id name, and plays the browser's part on the
 * sign-in page (it follows the sign-in server's redirects and hands the final app-scheme URL to the
 * page's WebViewClient, as a WebView does).
 */
final class AppDriver {

    static String startServer() {
        String base = StubServer.start();
        System.setProperty(ServerHost.PROPERTY, base);
        return base;
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    Activity current;
    /** Intents the app handed to other apps (choosers, dialer, ...), in order. */
    final List<Intent> outside = new ArrayList<>();
    /** Called with each screen the user leaves and, by the caller, with the one shown. */
    Screens screens = new Screens() {
        @Override
        public void show(AppDriver driver) {
        }
    };

    interface Screens {
        void show(AppDriver driver) throws IOException;
    }

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    Activity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
                    intent.getComponent().getClassName());
            if (current != null && !current.isFinishing()) {
                started.get(started.size() - 1).pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            started.add(controller);
            current = controller.get();
            return current;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets time pass: runs the main looper (advancing its clock), gives background threads real time
     * to answer, and follows any activity that was started. Returns once {@code until} holds or
     * the deadline passes.
     */
    Activity settle(long millis, Class<? extends Activity> until) {
        long deadline = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            for (ActivityController<? extends Activity> controller : new ArrayList<>(started)) {
                if (controller.get().isFinishing()) {
                    // Android destroys a finished activity
                    started.remove(controller);
                    if (controller.get() != current) {
                        controller.pause().stop();
                    }
                    controller.destroy();
                    if (controller.get() == current && !started.isEmpty()) {
                        // the screen below comes back
                        ActivityController<? extends Activity> below = started.get(started.size() - 1);
                        current = below.get();
                        below.restart().start().resume();
                    }
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                allowPermissions();
            } else if (next != null) {
                if (current != null) {
                    show();
                }
                if (next.getComponent() == null) {
                    next.setComponent(next.resolveActivity(app.getPackageManager()));
                }
                if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                    // another app's screen (a share chooser, the dialer): recorded, not run
                    outside.add(next);
                } else {
                    start(next);
                }
            } else if (until != null && until.isInstance(current) && !current.isFinishing()) {
                return current;
            } else {
                sleep(50);
            }
        }
        return current;
    }

    void show() {
        try {
            screens.show(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user taps "allow" on Android's permission dialog. */
    private void allowPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(current).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Clicks the view with the given id name on the current screen. */
    void click(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = id == 0 ? null : current.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        view.performClick();
    }

    /** From the launcher to the main screen, signing in on the way if the app asks. */
    Activity signedIn() throws IOException {
        launch();
        settle(10000, SDKLoginActivity.class);
        if (current instanceof SDKLoginActivity) {
            settle(500, null);
            signInOnWeb();
        }
        settle(15000, MainActivity.class);
        return settle(1000, null);
    }

    /** Clicks the first shown view whose text is the given one (or its clickable parent). */
    void clickText(String text) {
        View view = withText(current.getWindow().getDecorView(), text);
        if (view == null) {
            throw new IllegalArgumentException("no text " + text + " on " + current.getClass().getSimpleName());
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = parent;
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user presses Back. */
    void back() {
        current.onBackPressed();
    }

    /** On the sign-in page: signs in with the sign-in server as the page's browser would. */
    void signInOnWeb() throws IOException {
        WebView web = find(current.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        while (url.startsWith("http")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerHost.resolve(url)).openConnection();
            connection.setInstanceFollowRedirects(false);
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (location == null) {
                throw new IOException("the sign-in page did not redirect: " + url);
            }
            url = location;
        }
        client.shouldOverrideUrlLoading(web, url);
    }

    /** The current screen's activity and the texts it shows. */
    String describe() {
        StringBuilder out = new StringBuilder("== " + current.getClass().getName() + "\n");
        texts(current.getWindow().getDecorView(), out);
        return out.toString();
    }

    List<String> texts() {
        List<String> all = new ArrayList<>();
        for (String line : describe().split("\n")) {
            if (line.startsWith("   ")) {
                all.add(line.trim());
            }
        }
        return all;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the current screen into a PNG. */
    void screenshot(File file) throws IOException {
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
