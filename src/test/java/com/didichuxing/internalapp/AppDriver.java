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
import android.webkit.WebChromeClient;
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
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    {
        showStatusBar();
    }

    /**
     * Gives the emulated display a phone's status bar (24dp at the top), as the app expects: its
     * ToolbarActivity makes the status bar translucent and tints it, and its layouts fit below it.
     * Robolectric 4.18's display has none by default and keeps the setting in a package-private class.
     */
    private static void showStatusBar() {
        try {
            Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
            Method forDisplay = systemUi.getMethod("systemUiForDefaultDisplay");
            Method setBehavior = systemUi.getMethod("setStatusBarBehavior",
                    Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
            Field standard = systemUi.getField("STANDARD_STATUS_BAR");
            forDisplay.setAccessible(true);
            setBehavior.setAccessible(true);
            standard.setAccessible(true);
            setBehavior.invoke(forDisplay.invoke(null), standard.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** An activity started for a result: the activity that asked and the intent it started it with. */
    private final Map<Activity, Object[]> resultTo = new HashMap<>();
    Activity current;
    /** The URL and title of the page each WebView shows, as its browser (browse) loaded it. */
    private final Map<WebView, String[]> pages = new HashMap<>();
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
                    // Android pauses, stops and destroys a finished activity
                    started.remove(controller);
                    controller.pause().stop();
                    controller.destroy();
                    Object[] asker = resultTo.remove(controller.get());
                    if (controller.get() == current && !started.isEmpty()) {
                        // the screen below comes back
                        ActivityController<? extends Activity> below = started.get(started.size() - 1);
                        current = below.get();
                        below.restart().start();
                        deliverResult(controller.get(), asker);
                        below.resume();
                    } else {
                        deliverResult(controller.get(), asker);
                    }
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // the same start as logged with its request code (both logs are taken from their ends)
            ShadowActivity.IntentForResult asked = next == null || current == null ? null
                    : shadowOf(current).peekNextStartedActivityForResult();
            if (asked != null && asked.intent == next) {
                shadowOf(current).getNextStartedActivityForResult();
            }
            boolean forResult = asked != null && asked.intent == next && asked.requestCode >= 0;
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
                } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && running(next) != null) {
                    toFront(running(next), next);
                } else {
                    Activity asker = current;
                    start(next);
                    if (forResult) {
                        resultTo.put(current, new Object[]{asker, next});
                    }
                }
            } else if (until != null && until.isInstance(current) && !current.isFinishing()) {
                return current;
            } else {
                sleep(50);
            }
        }
        return current;
    }

    /** Android hands a finished activity's result to the activity that started it for one. */
    private void deliverResult(Activity finished, Object[] asker) {
        if (asker != null && !((Activity) asker[0]).isDestroyed()) {
            shadowOf((Activity) asker[0]).receiveResult((Intent) asker[1], shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        }
    }

    /** The running activity of the intent's class, if any. */
    private ActivityController<? extends Activity> running(Intent intent) {
        for (ActivityController<? extends Activity> controller : started) {
            if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())
                    && !controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    /** FLAG_ACTIVITY_REORDER_TO_FRONT: the running activity comes to the front and gets the intent. */
    private void toFront(ActivityController<? extends Activity> controller, Intent intent) {
        if (controller.get() == current) {
            controller.pause();
            controller.newIntent(intent);
            controller.resume();
            return;
        }
        if (current != null && !current.isFinishing()) {
            started.get(started.size() - 1).pause().stop();
        }
        started.remove(controller);
        started.add(controller);
        current = controller.get();
        controller.newIntent(intent);
        controller.restart().start().resume();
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
        // as Android's dispatch of the answer does, so the activity may ask again later
        org.robolectric.util.ReflectionHelpers.setField(current, "mHasCurrentPermissionsRequest", false);
        current.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Lets the app run until {@code done} holds; a screen still being built does not hold yet. */
    void until(String what, java.util.function.BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!holds(done)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("waited for " + what + " on " + describe());
            }
            settle(200, null);
        }
    }

    private static boolean holds(java.util.function.BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (RuntimeException notYet) {
            return false;
        }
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

    /** Taps the toolbar's navigation icon on the current screen (the main screen's scan icon). */
    void clickNavigation() {
        android.support.v7.widget.Toolbar toolbar = find(current.getWindow().getDecorView(),
                android.support.v7.widget.Toolbar.class);
        for (int i = 0; toolbar != null && i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof android.widget.ImageButton
                    && ((android.widget.ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
                return;
            }
        }
        throw new IllegalArgumentException("no navigation icon on " + current.getClass().getSimpleName());
    }

    /** The user types text into the text field with the given id name (replacing what it held). */
    void type(String idName, String text) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        TextView field = id == 0 ? null : (TextView) current.findViewById(id);
        if (field == null) {
            throw new IllegalArgumentException("no field " + idName + " on " + current.getClass().getSimpleName());
        }
        field.setText(text);
    }

    /** Lets time pass until the current screen shows the text; false if it did not within millis. */
    boolean waitForText(String text, long millis) {
        long deadline = System.currentTimeMillis() + millis;
        while (!texts().contains(text)) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            settle(200, null);
        }
        return true;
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

    /** The employee number or e-mail the sign-in page is given; null signs in the data's first user. */
    String signInAs;

    /** The user drags the view's content up by dy pixels in one slow stroke, as to scroll a list on. */
    void dragUp(View view, int dy) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() * 0.9f;
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 50,
                    android.view.MotionEvent.ACTION_MOVE, x, y - dy * i / 20f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 1100, android.view.MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    /** On the sign-in page: signs in with the sign-in server as the page's browser would. */
    void signInOnWeb() throws IOException {
        WebView web = find(current.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (signInAs != null) {
            url += (url.contains("?") ? "&" : "?") + "user=" + signInAs;
        }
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

    /**
     * On a web page: plays the page's browser for the URL its WebView last loaded. It fetches the
     * page from the server, shows its title and tells the page's clients the title and the end of
     * loading, or, when the server cannot be reached, the error.
     */
    void browse() {
        WebView web = find(current.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        WebViewClient client = shadowOf(web).getWebViewClient();
        String html;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(ServerHost.resolve(url)).openConnection();
            // a page with an HTTP error status still shows as a page
            try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                    : connection.getErrorStream()) {
                html = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            pages.remove(web);
            client.onReceivedError(web, WebViewClient.ERROR_CONNECT, String.valueOf(e.getMessage()), url);
            return;
        }
        java.util.regex.Matcher found = java.util.regex.Pattern.compile("<title>(.*?)</title>").matcher(html);
        String title = found.find() ? found.group(1) : url;
        pages.put(web, new String[]{url, title});
        if (chrome != null) {
            chrome.onReceivedTitle(web, title);
            chrome.onProgressChanged(web, 100);
        }
        client.onPageFinished(web, url);
    }

    /**
     * An in-house page's browser finishes loading it (while it loads, its WebView is swapped out of
     * the screen for the loading view); returns that WebView.
     */
    static WebView pageFinished(com.didichuxing.internalapp.ui.activity.HomeAppWebActivity page)
            throws ReflectiveOperationException {
        Field field = page.getClass().getDeclaredField("wv_webview");
        field.setAccessible(true);
        WebView web = (WebView) field.get(page);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** The user drags the list up, a screen at a time, until its last row shows. */
    void scrollToEnd(android.widget.AbsListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            drag(list, list.getHeight() * 9 / 10, list.getHeight() / 10);
            settle(200, null);
        }
    }

    /** The user pulls the view down from its top (pull to refresh). */
    void pullDown(View view) {
        drag(view, view.getHeight() / 10, view.getHeight() * 9 / 10);
        // the spinner tells the app once its animation, which runs as the screen is drawn, ends
        View root = current.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 5; i++) {
            org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(root,
                    "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
            root.draw(new Canvas(bitmap));
            settle(50, null);
        }
    }

    private static void drag(View view, int fromY, int toY) {
        long time = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        int steps = 10;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 10,
                    android.view.MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / (float) steps, 0));
        }
        // the finger rests before it lifts, so the list does not fling on
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + steps * 10 + 300,
                android.view.MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + steps * 10 + 310,
                android.view.MotionEvent.ACTION_UP, x, toY, 0));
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

    private void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        String[] page = pages.get(view);
        if (page != null && page[0].equals(shadowOf((WebView) view).getLastLoadedUrl())) {
            // the page's title, as the page shows it
            out.append("   ").append(page[1]).append('\n');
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
