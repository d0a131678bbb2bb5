// Stand-in for the MoPub SDK's interstitial: no ad ever fills. A load reports NO_FILL to the
// listener set at that time, later on the main looper.
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {
    private final Activity activity;
    private InterstitialAdListener listener;

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
            }
        });
    }

    /**
     * Always false here, while the real SDK returns true once an ad has loaded and is ready to
     * show.
     */
    public boolean isReady() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public String getKeywords() {
        return null;
    }

    public Activity getActivity() {
        return activity;
    }

    public void destroy() {
        listener = null;
    }
}
