/*
 * Ad plumbing shared by the screens that extend this activity. onCreate checks the network once
 * and, when online, starts the three interstitials loading. A later showInterstitialAd call
 * therefore meets ads still loading, ads ready, or null fields, and shows at most one. The banner
 * and native helpers check the network again when they are called, and put their views into a
 * FrameLayout that the caller supplies.
 */
package app.keyboard.ads;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bangla.voice.typing.keyboard.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubNative;
import com.pribeno.BanglaKbApp;

/**
 * Base of the screens that show ads. Online, it loads one interstitial per network from the ad
 * unit ids stored by the launch screen; showInterstitialAd shows the first that has loaded.
 * Subclasses release the ad objects they use on destroy; ads never created stay null.
 */
public class AdBaseActivity extends AppCompatActivity {
    /**
     * Public so that subclasses and the tests can check them; each of the three interstitial
     * fields is assigned only in onCreate.
     */
    public InterstitialAd admobInterstitialAd;
    public UnifiedNativeAd admobNativeAd;
    public com.facebook.ads.InterstitialAd facebookInterstitialAd;
    public NativeAd facebookNativeAd;
    public NativeBannerAd facebookNativeBannerAd;
    public AdView facebookAdView;
    public MoPubInterstitial moPubInterstitial;
    public MoPubView moPubBannerView;
    public MoPubNative moPubNative;
    /**
     * Assigned by initHeader; null on screens that never call it.
     */
    public TextView titleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offline at create time, this screen never builds an interstitial, even if the network
        // comes back later.
        if (isOnline()) {
            admobInterstitialAd = new InterstitialAd(this);
            admobInterstitialAd.setAdUnitId(BanglaKbApp.getPreference("admob_interstial_id"));
            // Loading is asynchronous, so isLoaded stays false until the ad arrives; that is why
            // showInterstitialAd checks readiness and not just existence.
            admobInterstitialAd.loadAd(new AdRequest.Builder().build());
            facebookInterstitialAd = new com.facebook.ads.InterstitialAd(this, BanglaKbApp.getPreference("fb_interstial_id"));
            facebookInterstitialAd.loadAd();
            moPubInterstitial = new MoPubInterstitial(this, BanglaKbApp.getPreference("MOPUB_INTRESTIAL_ID"));
            moPubInterstitial.load();
        }
    }

    public void openActivity(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Checked on each call, so each helper sees the network as it is at that moment; no active
     * network counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The shared header: tv_title becomes titleView and iv_back acts as the back key.
     */
    public void initHeader() {
        titleView = findViewById(R.id.tv_title);
        // Routes the arrow through onBackPressed so that a subclass override applies too; in
        // GuideTest, HowUseActivity's back starts home with the extra back set to true.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows the first loaded interstitial, AdMob, then Facebook, then MoPub; nothing when none has
     * loaded.
     */
    public void showInterstitialAd() {
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        } else if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else if (moPubInterstitial != null && moPubInterstitial.isReady()) {
            moPubInterstitial.show();
        }
    }

    /**
     * Online, puts a MoPub banner for the stored banner id into the container.
     */
    public void loadBannerAd(FrameLayout adContainer) {
        if (isOnline()) {
            // Every call builds a new MoPubView and stores it in moPubBannerView.
            moPubBannerView = new MoPubView(this);
            moPubBannerView.setAdUnitId(BanglaKbApp.getPreference("MOPUB_BANNER_ID"));
            // The view joins the container before loading, so the container holds the MoPubView
            // even when no ad ever fills, as AdsTest checks.
            adContainer.addView(moPubBannerView);
            moPubBannerView.loadAd();
        }
    }

    /**
     * Online, loads a Facebook native ad for the stored native id and puts it into the container
     * once it has loaded.
     */
    public void loadNativeAd(final FrameLayout adContainer) {
        if (!isOnline()) {
            return;
        }
        facebookNativeAd = new NativeAd(this, BanglaKbApp.getPreference("fb_native_id"));
        facebookNativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure nothing is added, so the container stays empty.
                Log.e("AdBaseActivity", "FB native adError : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Renders the ad that the field holds when the callback runs, with this activity
                // as the context.
                adContainer.addView(NativeAdView.render(AdBaseActivity.this, facebookNativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        facebookNativeAd.loadAd();
    }
}
