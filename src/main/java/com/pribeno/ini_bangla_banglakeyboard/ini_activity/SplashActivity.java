/*
 * Launch screen that saves ad unit settings to preferences, tries to load interstitial ads, and
 * then forwards to a feature screen, MainActvity or StepActivity. onCreate first saves the
 * defaults through applyAdConfig and picks nextIntent from the "keyboard_view_to_click" extra and
 * the default input method. It then takes one of two paths. Online, it starts the server fetch and
 * three ad SDKs, with a 5 s fallback to StepActivity. Offline, it waits 3 s and navigates. Online,
 * the Facebook interstitial decides the exit: a load navigates and shows it, and an error calls
 * showInterstitialOrNavigate, which tries the AdMob and then the MoPub interstitial.
 */
package com.pribeno.ini_bangla_banglakeyboard.ini_activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import keyboard.common.base.api.ApiClient;
import keyboard.common.base.api.model.AdConfig;

import com.bangla.voice.typing.keyboard.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.pribeno.BanglaKbApp;
import com.pribeno.ini_bangla_emoji_maker.activity.EmojiCreationActivity;
import com.pribeno.ini_bangla_reminder.ReminderActivity;
import com.pribeno.ini_bangla_speechtotext.ui.SpeechToTextActivity;
import com.pribeno.ini_bangla_translate.ConversationActivity;
import com.pribeno.ini_bangla_translate.TranslationActivity;
import com.pribeno.init_exitpage.ui.ads.AdActivity;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Static and read by StepActivity, which leaves setup on its own only while this equals
     * "splash_act". StepActivity.onSetupFinished later sets it to "main_act".
     */
    public static String currentScreen;

    //ADs
    public InterstitialAd admobInterstitial;
    /**
     * Of the three interstitials, only this one has load and error callbacks that leave the
     * screen. The AdMob and MoPub listeners only log.
     */
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    public MoPubInterstitial mopubInterstitial;

    public String logTag = "SPLASHACTIVITY";
    /**
     * Created only on the online path, where it holds the 5 s fallback. navigateToMain and
     * showInterstitialOrNavigate clear it, and they are reached only from ad callbacks set up on
     * that same path.
     */
    public Handler delayHandler;
    /**
     * Target of a normal exit. prepareNextIntent fills it in onCreate, and navigateAfterDelay sets
     * it again when its delay ends.
     */
    public Intent nextIntent;
    /**
     * Replaced in onCreate by the "keyboard_view_to_click" extra, which is null when the launching
     * intent does not carry it.
     */
    public String pendingAction = "";

    public SdkConfiguration.Builder mopubConfigBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Initialize with default values (even if ads later fail)
        setupDefaultAdConfig();
        // Retrieve the requested screen from intent
        pendingAction = getIntent().getStringExtra("keyboard_view_to_click");
        // Prepare navigation intent early
        prepareNextIntent();
        // Set before any navigation, so StepActivity sees "splash_act" when it is reached from
        // here.
        currentScreen = "splash_act";

        // Reads MOPUB_UTIL_ID after setupDefaultAdConfig has saved the default one. Any fetched
        // value is applied only later, in the asynchronous response.
        mopubConfigBuilder = new SdkConfiguration.Builder(BanglaKbApp.getPreference("MOPUB_UTIL_ID"));

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A null NetworkInfo, meaning there is no active network, counts as offline.
        boolean isConnected = networkInfo != null && networkInfo.isConnected();

        if (isConnected) {
            // fetchAdConfig only enqueues the request. The three init calls below do not wait for
            // it and read the ad ids already saved.
            fetchAdConfig();
            initAdMob();
            initMoPub();
            initFacebookAds();
            // Add a safety timeout in case ads fail to load (no callbacks)
            delayHandler = new Handler();
            // Unless an ad callback removes it first, this runs after 5000 ms and goes to
            // StepActivity rather than nextIntent, whatever the keyboard state.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e(logTag, "Ad Not Loaded");
                    Intent intent = new Intent(SplashActivity.this, StepActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 5000);
        } else {
            // Offline: no ads and no timeout. delayHandler stays null on this path.
            navigateAfterDelay();
        }
    }

    /**
     * Copies one AdConfig into preferences. MoPub ids are always saved as given. AdMob and
     * Facebook ids are saved only when their status string equals "true"; otherwise each id is
     * saved as "0". For example, a config with AdMob status "false" leaves admob_app_id at "0"
     * even when it carries an app id. A null status makes equals throw before those ids are
     * written.
     */
    public void applyAdConfig(AdConfig config) {
        BanglaKbApp.savePreference("MOPUB_UTIL_ID", config.getMopubUtilId());
        BanglaKbApp.savePreference("MOPUB_BANNER_ID", config.getMopubBannerId());
        BanglaKbApp.savePreference("MOPUB_INTRESTIAL_ID", config.getMopubInterstitialId());
        BanglaKbApp.savePreference("MOPUB_NATIVE_ID", config.getMopubNativeId());
        BanglaKbApp.savePreference("MOPUB_REWORDED_ID", config.getMopubRewardedId());

        // The two status strings are saved as-is, whatever their value.
        BanglaKbApp.savePreference("admob_status", config.getAdmobStatus());
        BanglaKbApp.savePreference("fb_staus", config.getFbStatus());

        if (config.getAdmobStatus().equals("true")) {
            BanglaKbApp.savePreference("admob_app_id", config.getAdmobAppId());
            BanglaKbApp.savePreference("admob_interstial_id", config.getAdmobInterstitialId());
            BanglaKbApp.savePreference("admob_banner_id", config.getAdmobBannerId());
            BanglaKbApp.savePreference("admob_reworded_id", config.getAdmobRewardedId());
            BanglaKbApp.savePreference("admob_native_id", config.getAdmobNativeId());
        } else {
            BanglaKbApp.savePreference("admob_app_id", "0");
            BanglaKbApp.savePreference("admob_interstial_id", "0");
            BanglaKbApp.savePreference("admob_banner_id", "0");
            BanglaKbApp.savePreference("admob_reworded_id", "0");
            BanglaKbApp.savePreference("admob_native_id", "0");
        }

        if (config.getFbStatus().equals("true")) {
            BanglaKbApp.savePreference("fb_interstial_id", config.getFbInterstitialId());
            BanglaKbApp.savePreference("fb_banner_id", config.getFbBannerId());
            BanglaKbApp.savePreference("FB_BANNER_NATIVE_ID", config.getFbBannerNativeId());
            try {
                BanglaKbApp.savePreference("fb_native_id", config.getFbNativeId());
                return;
            } catch (Exception ignored) {}
        } else {
            BanglaKbApp.savePreference("fb_interstial_id", "0");
            BanglaKbApp.savePreference("fb_banner_id", "0");
            BanglaKbApp.savePreference("FB_BANNER_NATIVE_ID", "0");
        }
        // Reached when Facebook ads are off or the native id could not be stored
        BanglaKbApp.savePreference("fb_native_id", "0");
    }

    /**
     * Runs first in onCreate, so every key read by the init methods has a value before any network
     * response arrives. Facebook status is "true" and AdMob status is "false". So the AdMob ids
     * set below end up saved as "0", while the Facebook and MoPub ids are saved as written here.
     */
    public void setupDefaultAdConfig() {
        AdConfig cfg = new AdConfig();
        // Facebook defaults
        cfg.setFbStatus("true");
        cfg.setFbBannerId("YOUR_FB_BANNER_PLACEMENT_ID");
        cfg.setFbBannerNativeId("YOUR_FB_BANNER_NATIVE_PLACEMENT_ID");
        cfg.setFbNativeId("YOUR_FB_NATIVE_PLACEMENT_ID");
        cfg.setFbInterstitialId("YOUR_FB_INTERSTITIAL_PLACEMENT_ID");
        // AdMob defaults (will be toggled by config when available)
        cfg.setAdmobStatus("false");
        cfg.setAdmobAppId("ca-app-pub-3940256099942544~3347511713");
        cfg.setAdmobBannerId("ca-app-pub-3940256099942544/6300978111");
        cfg.setAdmobNativeId("ca-app-pub-3940256099942544/2247696110");
        cfg.setAdmobInterstitialId("ca-app-pub-3940256099942544/1033173712");
        cfg.setAdmobRewardedId("ca-app-pub-3940256099942544/5224354917");
        // Mopub defaults
        cfg.setMopubUtilId("YOUR_MOPUB_AD_UNIT_ID");
        cfg.setMopubBannerId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        cfg.setMopubNativeId("YOUR_MOPUB_NATIVE_AD_UNIT_ID");
        cfg.setMopubInterstitialId("YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        cfg.setMopubRewardedId("0");
        applyAdConfig(cfg);
    }

    /**
     * Initializes AdMob with admob_app_id and starts loading an interstitial for
     * admob_interstial_id. After the defaults alone, both values are "0". The ad is shown only
     * from showInterstitialOrNavigate.
     */
    public void initAdMob() {
        MobileAds.initialize(this, BanglaKbApp.getPreference("admob_app_id"));
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(BanglaKbApp.getPreference("admob_interstial_id"));
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
        // Attached after loadAd. It never navigates, and onPause and onDestroy detach it.
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.e(logTag,"Admob Interstitial close");
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.e(logTag,"Admob Fail close");
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
                Log.e(logTag,"Admob Ad Loaded");
            }

            @Override
            public void onAdOpened() {
                Log.e(logTag,"Admob Open close");
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    /**
     * True only when the default input method id contains both "ini_bangla_banglakeyboard" and
     * "pribeno", as in StepActivity.isDefaultKeyboardSet. The result picks between the feature
     * screens and StepActivity.
     */
    public boolean isBanglaKeyboardDefault() {
        String currentLanguage;
        currentLanguage = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        if (currentLanguage.contains("ini_bangla_banglakeyboard") == true && currentLanguage.contains("pribeno") == true) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asynchronous. The overload taking the response applies it, then keeps the offline data both
     * as JSON in preferences and in BanglaKbApp.offlineAds. An exception there, for example from
     * a null body, is printed. It skips the remaining steps and keeps the writes already made.
     */
    public void fetchAdConfig() {
        ApiClient.getInstance().getAdConfig().enqueue(new Callback<AdConfig>() {
            @Override
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                Log.e("sbg11221", "" + response.body());
                try {
                    applyAdConfig(response.body());
                    String json = new Gson().toJson(response.body().getOfflineData());
                    Log.e("gson", json);
                    BanglaKbApp.savePreference("offline_data", json);
                    BanglaKbApp.offlineAds = response.body().getOfflineData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<AdConfig> call, Throwable t) {
                // A failed request leaves the values saved by setupDefaultAdConfig in place.
                Log.e("sbg11221", "" + t.getMessage());
            }
        });
    }

    /**
     * Offline exit after 3000 ms. The keyboard check and the choice of screen run again when the
     * delay ends, using the same rules as prepareNextIntent.
     */
    public void navigateAfterDelay() {
        new Handler().postDelayed((new Runnable() {
            @Override
            public void run() {
                if (isBanglaKeyboardDefault()) {
                    // A null pendingAction makes equalsIgnoreCase throw, and the catch picks
                    // MainActvity. Unknown values also fall to MainActvity. Matching ignores case,
                    // so "Translator" opens TranslationActivity.
                    try {
                        if (pendingAction.equalsIgnoreCase("emoji_creator")) {
                            nextIntent = new Intent(SplashActivity.this, EmojiCreationActivity.class);
                        } else if (pendingAction.equalsIgnoreCase("translator")) {
                            nextIntent = new Intent(SplashActivity.this, TranslationActivity.class);
                        } else if (pendingAction.equalsIgnoreCase("speech_to_text")) {
                            nextIntent = new Intent(SplashActivity.this, SpeechToTextActivity.class);
                        } else if (pendingAction.equalsIgnoreCase("conversation")) {
                            nextIntent = new Intent(SplashActivity.this, ConversationActivity.class);
                        } else if (pendingAction.equalsIgnoreCase("reminder_activity")) {
                            nextIntent = new Intent(SplashActivity.this, ReminderActivity.class);
                        } else {
                            nextIntent = new Intent(SplashActivity.this, MainActvity.class);
                        }
                    } catch (Exception e) {
                        nextIntent = new Intent(SplashActivity.this,MainActvity.class);
                    }
                    startActivity(nextIntent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, StepActivity.class);
                    startActivity(intent);
                }

                // Reached in both branches, so the splash is closed whichever screen was started.
                finish();
            }
        }), 3000);
    }


    /**
     * Back opens AdActivity instead of leaving. This screen is not finished and delayHandler is
     * not cleared, so a pending delayed navigation still runs.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, AdActivity.class);
        startActivity(i);
    }

    /**
     * Releases the Facebook and MoPub interstitials and detaches the AdMob listener.
     * finishAffinity then also finishes the activities below this one in its task that share its
     * affinity.
     */
    @Override
    public void onDestroy() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
        if(mopubInterstitial != null) {
            mopubInterstitial.destroy();
        }
        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
        }
        finishAffinity();
        super.onDestroy();
    }

    /**
     * The Facebook listener is the only one that navigates, so detaching it stops the online exit
     * while the screen is paused. delayHandler is left alone, so the 5 s fallback can still fire.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPause() {
        if (admobInterstitial != null) {
            admobInterstitial.setAdListener(null);
        }
        if (facebookInterstitial != null) {
            facebookInterstitial.setAdListener(null);
        }
        if (mopubInterstitial != null) {
            mopubInterstitial.setInterstitialAdListener(null);
        }

        super.onPause();
    }

    /**
     * Registers test devices, builds the interstitial from fb_interstial_id and loads it. The
     * outcome picks the exit: a load navigates and then shows the ad, and an error hands over to
     * showInterstitialOrNavigate.
     */
    public void initFacebookAds() {
        AudienceNetworkAds.initialize(this);

        // Register test devices
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_4");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_5");

        //Initialize Interstitial ad
        Log.e(logTag, "FB_INTRESTIAL_ID : " + BanglaKbApp.getPreference("fb_interstial_id"));
        facebookInterstitial = new com.facebook.ads.InterstitialAd(this, BanglaKbApp.getPreference("fb_interstial_id"));
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(logTag, "FB Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(logTag, "FB Interstitial ad dismissed.");
            }

            // The fallback runs before the log line. Every branch of it navigates, with or without
            // another interstitial to show.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                showInterstitialOrNavigate();
                Log.e(logTag, "FB adError : " + adError.getErrorMessage());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // impression logged callback
                Log.e(logTag, "Interstitial ad impression logged!");
            }

            // Order matters here. navigateToMain clears the timer, starts nextIntent and finishes
            // this screen, and only after that is the ad shown.
            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                navigateToMain();
                finish();
                //remove all callback from handler
                delayHandler.removeCallbacksAndMessages(null);
                facebookInterstitial.show();
                Log.e(logTag, "FB Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
                Log.e(logTag, "FB Interstitial ad clicked!");
            }
        });

        facebookInterstitial.loadAd();
    }

    /**
     * Initializes MoPub at INFO log level with the builder made in onCreate. The interstitial is
     * created only in the init callback, so until then mopubInterstitial is null and
     * showInterstitialOrNavigate passes over it.
     */
    public void initMoPub() {
        mopubConfigBuilder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(this, mopubConfigBuilder.build(), new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                Log.e(logTag, "::INIT Successfull Mopub ");
                loadMoPubInterstitial();
            }
        });
    }

    /**
     * Uses MOPUB_INTRESTIAL_ID. Its listener only logs, so a successful load only makes isReady
     * true for showInterstitialOrNavigate.
     */
    public void loadMoPubInterstitial() {
        mopubInterstitial = new MoPubInterstitial(this, BanglaKbApp.getPreference("MOPUB_INTRESTIAL_ID"));
        mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                Log.e(logTag, "Mopub Loded");
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                Log.e(logTag, "Mopub Fail");
            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                Log.e(logTag, ":Mopub :onInterstitialShown" + interstitial.isReady());
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                Log.e(logTag, ":Mopub:onInterstitialClicked" + interstitial.getKeywords());
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                Log.e(logTag, ":Mopub:onInterstitialDismissed" + interstitial.getActivity());
            }
        });

        mopubInterstitial.load();
    }

    /**
     * Shared exit for the ad paths: it cancels the 5 s fallback before starting nextIntent, so
     * StepActivity is not opened a second time. A null nextIntent falls back to MainActvity.
     */
    public void navigateToMain() {
        delayHandler.removeCallbacksAndMessages(null);
        if (nextIntent == null) {
            nextIntent = new Intent(SplashActivity.this, MainActvity.class);
        }
        startActivity(nextIntent);
        finish();
    }

    /**
     * Runs in onCreate. With the keyboard as default, it picks the feature screen named by the
     * extra, or MainActvity; otherwise it picks StepActivity. A null pendingAction throws inside
     * the try, the stack trace is printed, and MainActvity is used.
     */
    public void prepareNextIntent() {
        if (isBanglaKeyboardDefault()) {
            try {
                if (pendingAction.equalsIgnoreCase("emoji_creator")) {
                    nextIntent = new Intent(SplashActivity.this, EmojiCreationActivity.class);
                } else if (pendingAction.equalsIgnoreCase("translator")) {
                    nextIntent = new Intent(SplashActivity.this, TranslationActivity.class);
                } else if (pendingAction.equalsIgnoreCase("speech_to_text")) {
                    nextIntent = new Intent(SplashActivity.this, SpeechToTextActivity.class);
                } else if (pendingAction.equalsIgnoreCase("conversation")) {
                    nextIntent = new Intent(SplashActivity.this, ConversationActivity.class);
                } else if (pendingAction.equalsIgnoreCase("reminder_activity")) {
                    nextIntent = new Intent(SplashActivity.this, ReminderActivity.class);
                } else {
                    nextIntent = new Intent(SplashActivity.this, MainActvity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                nextIntent = new Intent(SplashActivity.this,MainActvity.class);
            }
        } else {
            nextIntent = new Intent(SplashActivity.this, StepActivity.class);
        }
    }

    /**
     * Prefers a loaded AdMob interstitial, then a ready MoPub one. In each case it navigates first
     * and shows the ad afterwards. With neither ready, it only navigates, so every branch reaches
     * navigateToMain.
     */
    public void showInterstitialOrNavigate() {
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            navigateToMain();
            delayHandler.removeCallbacksAndMessages(null);
            admobInterstitial.show();
        } else if (mopubInterstitial != null && mopubInterstitial.isReady()) {
            navigateToMain();
            delayHandler.removeCallbacksAndMessages(null);
            mopubInterstitial.show();
        } else {
            delayHandler.removeCallbacksAndMessages(null);
            navigateToMain();
        }
    }
}
