/*
 * Full-screen screen headed "Test My Keyboard" that shows a native ad in R.id.adView. Back opens
 * MainActvity and finishes this screen.
 */
package com.pribeno.ini_bangla_banglakeyboard.ini_activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.keyboard.ads.AdBaseActivity;

import com.bangla.voice.typing.keyboard.R;

public class TestActivity extends AdBaseActivity {

    @Override
    public void onBackPressed() {
        openActivity(MainActvity.class);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test);

        initHeader();
        // titleView is inherited and is set only after initHeader has run.
        titleView.setText("Test My Keyboard");

        FrameLayout adContainer = findViewById(R.id.adView);
        loadNativeAd(adContainer);

    }

    /**
     * Releases the inherited ad objects before the base class teardown.
     */
    @Override
    public void onDestroy() {
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (admobNativeAd != null) {
            admobNativeAd.destroy();
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        if (facebookNativeBannerAd != null) {
            facebookNativeBannerAd.destroy();
        }
        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
