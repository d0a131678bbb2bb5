/*
 * Robolectric tests of the launch screen (SplashActivity): each test sets the network and keyboard
 * state, launches with an intent, advances the clock and checks the stored ad ids and the next
 * screen started. Offline, default ids are stored and after 3000 ms the launch moves on: to
 * StepActivity when the keyboard isn't set up, otherwise to the screen named by the
 * "keyboard_view_to_click" extra, or to home when there is none. Online, the backend's config is
 * stored, and the launch moves on once the ads fail to fill.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.SplashActivity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.StepActivity;
import com.pribeno.ini_bangla_emoji_maker.activity.EmojiCreationActivity;
import com.pribeno.ini_bangla_translate.TranslationActivity;
import com.pribeno.init_exitpage.ui.ads.AdActivity;

import org.junit.Test;

public class LaunchTest extends AppTestSupport {

    @Test
    public void offlineLaunchStoresDefaultIdsAndOpensSetupAfterThreeSeconds() {
        goOffline();
        // As in SetupTest, the first flag is whether the keyboard is enabled and the second
        // whether it is the default input method.
        setUpKeyboard(false, false);
        SplashActivity splash = launch(new Intent());
        // Offline, the placeholder Facebook placement id and "0" for AdMob are stored as soon as
        // the launch screen is created.
        assertEquals("YOUR_FB_INTERSTITIAL_PLACEMENT_ID", BanglaKbApp.getPreference("fb_interstial_id"));
        assertEquals("0", BanglaKbApp.getPreference("admob_interstial_id"));
        // Pins the delay: nothing is started at 2900 ms, and the setup screen starts once 100 ms
        // more reach 3000 ms. Changing the delay breaks both checks.
        idleFor(2900);
        assertNull(nextStarted(splash));
        idleFor(100);
        assertEquals(StepActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithThisKeyboardDefaultOpensTheScreenAskedFor() {
        goOffline();
        setUpKeyboard(true, true);
        // The extra's value picks the target: "EMOJI_CREATOR" here and "translator" below, matched
        // as written in differing case.
        SplashActivity splash = launch(new Intent().putExtra("keyboard_view_to_click", "EMOJI_CREATOR"));
        idleFor(3000);
        assertEquals(EmojiCreationActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        // Without the extra, a set-up keyboard leads to the home screen.
        splash = launch(new Intent());
        idleFor(3000);
        assertEquals(MainActvity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void onlineLaunchStoresTheBackendConfigAndMovesOnToThePreparedScreen() throws Exception {
        startBackend();
        setUpKeyboard(true, true);
        SplashActivity splash = launch(new Intent().putExtra("keyboard_view_to_click", "translator"));
        // Waits until offlineAds is filled from the backend's response before reading the stored
        // config.
        idleUntil(() -> !BanglaKbApp.offlineAds.isEmpty());
        // The backend's interstitial id replaces the offline "0" under admob_interstial_id.
        assertEquals("ca-app-pub-3940256099942544/1033173712", BanglaKbApp.getPreference("admob_interstial_id"));
        assertEquals("backend_mopub_interstitial", BanglaKbApp.getPreference("MOPUB_INTRESTIAL_ID"));
        // Facebook is switched off in the backend's config.
        assertEquals("0", BanglaKbApp.getPreference("fb_interstial_id"));
        assertEquals("0", BanglaKbApp.getPreference("fb_native_id"));
        // offline_data holds the backend's text, checked only for one phrase it contains.
        assertTrue(BanglaKbApp.getPreference("offline_data").contains("Bangla dictionary"));
        // No ad fills, so the launch moves on to the prepared screen.
        assertEquals(TranslationActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void backOnTheLaunchScreenOpensTheAdScreen() {
        goOffline();
        setUpKeyboard(false, false);
        SplashActivity splash = launch(new Intent());
        // Back on the launch screen opens the ad screen even offline. On the home screen, offline
        // back shows the exit dialog instead.
        splash.onBackPressed();
        assertEquals(AdActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
