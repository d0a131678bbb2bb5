/*
 * Each test subclass gets a fresh Robolectric application in app and drives real activities
 * through ActivityController. The launch helpers chain: launch builds SplashActivity, nextStarted
 * pops the intent it started, and start or open checks and builds that screen. Background network
 * work needs idleUntil, since the main looper runs only when a helper idles it. A backend started
 * in a test is stopped after it.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.SplashActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the tests share: the device's state (network, keyboards), the launch as Android starts
 * it, and the stand-in backend, which serves stubs/backend at the app's own base URL.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * Component names in package/class form, as the default-input-method setting stores them; the
     * other keyboard uses the short form with a leading dot.
     */
    public static final String THIS_KEYBOARD = "com.bangla.voice.typing.keyboard/com.pribeno.ini_bangla_banglakeyboard.BanglaKeyboard";
    public static final String OTHER_KEYBOARD = "com.android.inputmethod.latin/.LatinIME";

    public Application app = RuntimeEnvironment.getApplication();
    public HttpServer backend;

    public void goOffline() {
        // No active network makes AdBaseActivity.isOnline false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Enables this app's keyboard, and makes it the default input method or not. */
    public void setUpKeyboard(boolean enabled, boolean isDefault) {
        InputMethodInfo info = new InputMethodInfo("com.bangla.voice.typing.keyboard", "com.pribeno.ini_bangla_banglakeyboard.BanglaKeyboard", "Bangla", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(enabled ? Collections.singletonList(info) : Collections.<InputMethodInfo>emptyList());
        // Android stores the default keyboard as a component string in this secure setting.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, isDefault ? THIS_KEYBOARD : OTHER_KEYBOARD);
    }

    public SplashActivity launch(Intent intent) {
        // The intent that a launcher tap sends; setup runs create, start and resume, and makes the
        // screen visible.
        intent.setClass(app, SplashActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    public static void idleFor(long millis) {
        // Advances the main looper's clock by millis and runs what falls due; 0 runs only what is
        // due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while network callbacks arrive. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 25 ms sleep cap the wait near 5 s of real time; it returns quietly on
        // timeout, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Intent nextStarted(Activity activity) {
        // Pops the next started intent, or gives null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Checks that the intent starts the given screen, and starts it. */
    public static <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** The screen that the launch opens, with the permission dialog it asks for answered elsewhere. */
    public <T extends Activity> T launchedScreen(Class<T> screen) {
        SplashActivity splash = launch(new Intent());
        // 3 s of looper time lets launch work posted up to that far ahead run before its started
        // intent is read.
        idleFor(3000);
        T opened = open(screen, nextStarted(splash));
        // Clears the intents from the screen's own start, so tests see only what they trigger.
        shadowOf(opened).clearNextStartedActivities();
        return opened;
    }

    /** Home as a set-up user reaches it: the launch, with this app's keyboard the default. */
    public MainActvity home() {
        setUpKeyboard(true, true);
        return launchedScreen(MainActvity.class);
    }

    public void startBackend() throws Exception {
        final File data = new File("stubs/backend");
        // The base URL must name an explicit port; without one, getPort gives -1, which
        // InetSocketAddress rejects.
        int port = URI.create(app.getString(R.string.api_base_url)).getPort();
        backend = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        backend.createContext("/", exchange -> {
            // GET /quotes.json maps to stubs/backend/quotes.json, relative to the working
            // directory.
            File file = new File(data, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file is a 404; -1 tells the server that no body follows, for an empty file
            // too.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        backend.start();
    }

    @After
    public void stopBackend() {
        // Null in tests that never started one.
        if (backend != null) {
            backend.stop(0);
        }
    }
}
