/*
 * Prints rather than asserts, so its output is the result.
 */
package com.pribeno;

import android.content.Intent;

import com.pribeno.ini_bangla_banglakeyboard.ini_activity.SplashActivity;

import org.junit.Test;

/**
 * The app's start, as the README gives it: Android (here Robolectric) launches SplashActivity on a
 * device whose default keyboard is another one, online, with the stand-in backend running, and
 * this prints where the launch went. Its name keeps it out of the test run.
 */
public class AppStart extends AppTestSupport {

    @Test
    public void start() throws Exception {
        setUpKeyboard(false, false);
        SplashActivity splash = launch(new Intent());
        // Waits up to about 5 s of real time; if offlineAds stays empty, it still goes on and
        // prints.
        idleUntil(() -> !BanglaKbApp.offlineAds.isEmpty());
        // Null when the launch started nothing, which makes the print throw.
        Intent next = nextStarted(splash);
        System.out.println("SplashActivity opened " + next.getComponent().getClassName()
                + "\nAdMob interstitial id stored from the backend: " + BanglaKbApp.getPreference("admob_interstial_id")
                + "\nOffline ads: " + BanglaKbApp.getPreference("offline_data"));
    }
}
