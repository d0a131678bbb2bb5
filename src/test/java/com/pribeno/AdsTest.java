/*
 * Walks the online first-run path, from the launch to StepActivity to home to TestActivity. Every
 * ad object is created there, yet none fills in the test environment, and the test then destroys
 * every screen.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.FrameLayout;

import com.bangla.voice.typing.keyboard.R;
import com.mopub.mobileads.MoPubView;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.StepActivity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.TestActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends AppTestSupport {

    @Test
    public void onlineScreensLoadAdsThatNeverFillAndAreReleasedOnDestroy() {
        // A keyboard that is enabled but not the default sends the launch to StepActivity.
        setUpKeyboard(true, false);
        ActivityController<StepActivity> step = start(StepActivity.class, nextStarted(launch(new Intent())));
        assertNotNull(step.get().facebookNativeAd);
        step.get().findViewById(R.id.tv_skip).performClick();

        ActivityController<MainActvity> home = start(MainActvity.class, nextStarted(step.get()));
        FrameLayout banner = home.get().findViewById(R.id.adView);
        // The banner's MoPubView is in the container before any ad arrives.
        assertEquals(MoPubView.class, banner.getChildAt(0).getClass());
        assertNotNull(home.get().admobInterstitialAd);
        assertNotNull(home.get().facebookInterstitialAd);
        assertNotNull(home.get().moPubInterstitial);
        home.get().findViewById(R.id.cd_test).performClick();

        ActivityController<TestActivity> test = start(TestActivity.class, nextStarted(home.get()));
        assertNotNull(test.get().facebookNativeAd);
        // Runs the posted work; the native ad never loads, so nothing is rendered.
        idleFor(0);
        assertEquals(0, ((FrameLayout) test.get().findViewById(R.id.adView)).getChildCount());
        // Destroying each screen runs its ad release code, which must cope with ads that never
        // loaded.
        test.destroy();
        home.destroy();
        step.destroy();
    }
}
