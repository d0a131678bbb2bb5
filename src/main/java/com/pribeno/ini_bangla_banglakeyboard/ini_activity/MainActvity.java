/*
 * Home screen of the keyboard app. It shows a grid of cards that open feature screens, most
 * followed by an interstitial ad, along with a game image slider, a banner ad and an exit flow.
 * onCreate goes fullscreen, wires the views and starts network loads in setupViews, loads the
 * banner, asks for permissions, then schedules two quote alarms handled by
 * AlarmReceiverHanderByDeveloper. The Retrofit callbacks write their results into BanglaKbApp
 * static fields and preferences, which onBackPressed and other screens read. Ad objects inherited
 * from AdBaseActivity have their listeners cleared on pause and are destroyed in onDestroy.
 */
package com.pribeno.ini_bangla_banglakeyboard.ini_activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.keyboard.ads.AdBaseActivity;
import app.keyboard.alarm.AlarmScheduler;
import app.keyboard.games.api.model.GameItem;
import app.keyboard.games.api.model.GameListResponse;
import app.network.game.remote.api.client.GameApiClient;
import keyboard.common.base.api.ApiClient;
import keyboard.common.base.api.model.AdConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.bangla.voice.typing.keyboard.R;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.gson.Gson;
import com.pribeno.BanglaKbApp;
import com.pribeno.default_notification.AlarmReceiverHanderByDeveloper;
import com.pribeno.ini_bangla_emoji_maker.activity.EmojiCreationActivity;
import com.pribeno.ini_bangla_reminder.ReminderActivity;
import com.pribeno.ini_bangla_speechtotext.ui.SpeechToTextActivity;
import com.pribeno.ini_bangla_translate.ConversationActivity;
import com.pribeno.ini_bangla_translate.TranslationActivity;
import com.pribeno.init_exitpage.ui.ads.AdActivity;
import com.pribeno.init_game_view.ui.GameListActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class MainActvity extends AdBaseActivity implements View.OnClickListener {
    public CardView shareCard;
    public CardView quoteCard;
    public CardView themeCard;
    public CardView testCard;
    public CardView voiceTypingCard;
    public CardView translatorCard;
    public CardView settingCard;
    public CardView rateCard;
    public RelativeLayout privacyLayout;
    public RelativeLayout speechToTextLayout;
    public RelativeLayout reminderLayout;
    /**
     * onRequestPermissionsResult matches the literal 100, so this value must stay equal to it.
     */
    public int permissionRequestCode = 100;

    /**
     * Builds one SlideModel per game from its image URL. An empty list gives an empty slider.
     * Callers wrap this in try blocks, because a null list or a game without an image throws.
     */
    public void showSliderImages(List<GameItem> slideObject) {
        ArrayList<SlideModel> imageList = new ArrayList<>();

        for(int slider = 0; slider < slideObject.size(); ++slider) {
            imageList.add(new SlideModel(slideObject.get(slider).getImage().getUrl()));
        }

        ImageSlider slider = (ImageSlider)this.findViewById(R.id.image_slider);
        slider.setImageList(imageList, true);
        slider.setItemClickListener(new ItemClickListener() {
            public void onItemSelected(int position) {
            }
        });
    }

    /**
     * The dialog is built on the given activity and can be cancelled with back or a touch outside.
     * Each button dismisses it before acting.
     */
    public void showExitDialog(Activity activity) {
        final Dialog alertDialog = new Dialog(activity);
        // Clears the dialog window's default background so only the custom layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setContentView(R.layout.exit_dialog);
        ((TextView) alertDialog.findViewById(R.id.iv_exit)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the task
                // with the same affinity.
                MainActvity.this.finishAffinity();
            }
        });
        ((TextView) alertDialog.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ((RelativeLayout) alertDialog.findViewById(R.id.rl_moreapp)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
                String appId = MainActvity.this.getPackageName();
                // The store link is built from this app's own package name.
                MainActvity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
            }
        });
        alertDialog.show();
    }

    public void onBackPressed() {
        // offlineAds is filled by the fetchAdIds callback. When it has entries, back opens
        // AdActivity plus an interstitial and this screen is not finished; otherwise the exit
        // dialog is shown.
        if (BanglaKbApp.offlineAds.size() != 0) {
            this.openActivity(AdActivity.class);
            this.showInterstitialAd();
        } else {
            this.showExitDialog(this);
        }

    }

    /**
     * Every handled id returns at once. Ids not listed fall to default and do nothing. The two
     * game ids start GameListActivity with a plain intent instead of openActivity.
     */
    public void onClick(View v) {
        Intent act;
        Intent gameIntent;
        switch(v.getId()) {
            case R.id.cd_emoji_maker:
                this.openActivity(EmojiCreationActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.cd_card_rate:
                String appId = this.getPackageName();
                act = new Intent("android.intent.action.VIEW", Uri.parse("" + "https://play.google.com/store/apps/details?id=" + appId));
                this.startActivity(act);
                return;
            case R.id.cd_game_play:
               gameIntent = new Intent(this, GameListActivity.class);
               startActivity(gameIntent);
               this.showInterstitialAd();
               return;
            case R.id.cd_privacy:
                act = new Intent("android.intent.action.VIEW");
                // The privacy page URL comes from the privacy_policy string resource.
                act.setData(Uri.parse(this.getString(R.string.privacy_policy)));
                this.startActivity(act);
                return;
            case R.id.cd_queote:
                this.openActivity(QuatesActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.cd_setting:
                this.openActivity(SettingKeyboard.class);
                this.showInterstitialAd();
                return;
            case R.id.cd_share:
                this.shareApp();
                return;
            case R.id.cd_test:
                    this.openActivity(TestActivity.class);
                    this.showInterstitialAd();

                return;
            case R.id.cd_theam:
                this.openActivity(ThemeskeyboardActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.cd_translator:
                this.openActivity(TranslationActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.cd_voice_typing:
                this.openActivity(ConversationActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.iv_keyboard_set:
                this.openActivity(HowUseActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.play_game:
                gameIntent = new Intent(this, GameListActivity.class);
                this.startActivity(gameIntent);
                this.showInterstitialAd();
                return;
            case R.id.rl_reminder:
                this.openActivity(ReminderActivity.class);
                this.showInterstitialAd();
                return;
            case R.id.rl_speech_to_text:
                this.openActivity(SpeechToTextActivity.class);
                this.showInterstitialAd();
                return;
            default:
                return;
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_mainlayout);

        Log.e("sbg123", BanglaKbApp.getPreference(BanglaKbApp.preferenceKey));
        this.setupViews();
        int hour = (new Date()).getHours();
        Log.w("sbg", "hour : " + hour);

        FrameLayout adContainer = (FrameLayout)this.findViewById(R.id.adView);
        // The banner is loaded into the adView frame through AdBaseActivity.
        this.loadBannerAd(adContainer);
        this.requestAudioPermissions();

        // Schedules the daily quote notifications with a randomly picked quote.
        try {
            // index stays 0 when the list is empty. get(0) then throws, the catch below logs it,
            // and no alarm is scheduled. A null list ends the same way.
            int index = 0;
            int listSize = BanglaKbApp.quotes.size();
            if (listSize > 0) {
                Random rand = new Random();
                // nextInt(listSize) returns 0 to listSize-1; with 5 quotes that is 0 to 4.
                index = rand.nextInt(listSize);
            }

            Log.w("ssgvsggvs", "MainActivity : " + BanglaKbApp.quotes.get(index).getQuote());
            // Both calls pass the same quote and differ only in the 10 and 22 argument. If the
            // first call throws, the second is skipped.
            AlarmScheduler.scheduleAlarm(this, AlarmReceiverHanderByDeveloper.class, 10, 1, BanglaKbApp.quotes.get(index).getQuote());
            AlarmScheduler.scheduleAlarm(this, AlarmReceiverHanderByDeveloper.class, 22, 1, BanglaKbApp.quotes.get(index).getQuote());
        } catch (Exception e) {
            Log.w("ssgvsggvs", "Excepotion : " + e.getMessage());
            e.printStackTrace();
        }

    }

    public void onDestroy() {
        // Releases each ad object that AdBaseActivity holds and is not null, before
        // super.onDestroy. Only moPubNative is also set back to null.
        if (this.moPubBannerView != null) {
            this.moPubBannerView.destroy();
        }

        if (this.facebookNativeBannerAd != null) {
            this.facebookNativeBannerAd.destroy();
        }

        if (this.admobNativeAd != null) {
            this.admobNativeAd.destroy();
        }

        if (this.moPubInterstitial != null) {
            this.moPubInterstitial.destroy();
        }

        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }

        if (facebookNativeAd != null) {
            facebookNativeAd.destroy();
        }

        if (this.moPubNative != null) {
            this.moPubNative.destroy();
            this.moPubNative = null;
        }

        if (facebookAdView != null) {
            facebookAdView.destroy();
        }

        super.onDestroy();
    }

    @RequiresApi(
            api = Build.VERSION_CODES.JELLY_BEAN
    )
    public void onPause() {
        super.onPause();
        // Interstitial listeners are detached only when online, so ad callbacks stop reaching this
        // activity while it is paused.
        if (this.isOnline()) {
            if (admobInterstitialAd != null) {
                admobInterstitialAd.setAdListener(null);
            }

            if (facebookInterstitialAd != null) {
                facebookInterstitialAd.setAdListener(null);
            }

            if (this.moPubInterstitial != null) {
                this.moPubInterstitial.setInterstitialAdListener(null);
            }
        }

    }


    /**
     * Only request code 100 is accepted; any other code throws IllegalStateException.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 100:
                if (grantResults.length > 0) {
                    boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }

    public void requestAudioPermissions() {
        // Asks for audio and storage only while the contacts permission is not granted, and only
        // when at least one of the two has no rationale due; if a rationale is due for both,
        // nothing is requested.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.RECORD_AUDIO") || !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, this.permissionRequestCode);
            }
        }

    }

    public void fetchGameList() {
        // enqueue returns at once, and Retrofit on Android delivers the callback on the main
        // thread. A null body makes getGames throw; the exception is swallowed and nothing is
        // updated.
        GameApiClient.getService().getGames().enqueue(new Callback<GameListResponse>() {
            public void onResponse(Call<GameListResponse> call, Response<GameListResponse> response) {
                Log.w("sbg11221", "" + response.body());

                try {
                    Log.w("sbg11221", "" + response.body().getGames());
                    // The slider is refreshed before the games are stored, so if it throws,
                    // neither the static list nor the OFFLINE_GAME cache changes.
                    MainActvity.this.showSliderImages(response.body().getGames());
                    BanglaKbApp.games = response.body().getGames();
                    String gameJson = new Gson().toJson(response.body().getGames());
                    BanglaKbApp.savePreference("OFFLINE_GAME", gameJson);
                } catch (Exception ignored) {

                }

            }

            public void onFailure(Call<GameListResponse> call, Throwable t) {
                Log.w("sbg11221", "" + t.getMessage());
            }
        });
    }

    // Stores the ad unit ids sent by the server; "0" marks a disabled network.
    public void fetchAdIds() {
        // The whole response is handled in one try block. A throw partway, for example from a null
        // body or a null status, keeps the keys already written and leaves the rest at their old
        // values.
        ApiClient.getInstance().getAdConfig().enqueue(new Callback<AdConfig>() {
            public void onResponse(Call<AdConfig> call, Response<AdConfig> response) {
                Log.w("sbg11221", "" + response.body());

                try {
                    BanglaKbApp.savePreference("MOPUB_UTIL_ID", response.body().getMopubUtilId());
                    BanglaKbApp.savePreference("MOPUB_BANNER_ID", response.body().getMopubBannerId());
                    BanglaKbApp.savePreference("MOPUB_INTRESTIAL_ID", response.body().getMopubInterstitialId());
                    BanglaKbApp.savePreference("MOPUB_NATIVE_ID", response.body().getMopubNativeId());
                    BanglaKbApp.savePreference("MOPUB_REWORDED_ID", response.body().getMopubRewardedId());
                    // Only the exact string "true" turns the network on. "True" or "1" stores "0"
                    // for every AdMob id.
                    if (response.body().getAdmobStatus().equals("true")) {
                        BanglaKbApp.savePreference("admob_app_id", response.body().getAdmobAppId());
                        BanglaKbApp.savePreference("admob_interstial_id", response.body().getAdmobInterstitialId());
                        BanglaKbApp.savePreference("admob_banner_id", response.body().getAdmobBannerId());
                        BanglaKbApp.savePreference("admob_reworded_id", response.body().getAdmobRewardedId());
                        BanglaKbApp.savePreference("admob_native_id", response.body().getAdmobNativeId());
                    } else {
                        BanglaKbApp.savePreference("admob_app_id", "0");
                        BanglaKbApp.savePreference("admob_interstial_id", "0");
                        BanglaKbApp.savePreference("admob_banner_id", "0");
                        BanglaKbApp.savePreference("admob_reworded_id", "0");
                        BanglaKbApp.savePreference("admob_native_id", "0");
                    }

                    if (response.body().getFbStatus().equals("true")) {
                        BanglaKbApp.savePreference("fb_interstial_id", response.body().getFbInterstitialId());
                        BanglaKbApp.savePreference("fb_banner_id", response.body().getFbBannerId());
                        BanglaKbApp.savePreference("FB_BANNER_NATIVE_ID", response.body().getFbBannerNativeId());

                        // Nested try, so a failure reading only the native id stores "0" for that
                        // key and keeps the other Facebook ids.
                        try {
                            BanglaKbApp.savePreference("fb_native_id", response.body().getFbNativeId());
                        } catch (Exception exception) {
                            BanglaKbApp.savePreference("fb_native_id", "0");
                        }
                    } else {
                        BanglaKbApp.savePreference("fb_interstial_id", "0");
                        BanglaKbApp.savePreference("fb_banner_id", "0");
                        BanglaKbApp.savePreference("FB_BANNER_NATIVE_ID", "0");
                        BanglaKbApp.savePreference("fb_native_id", "0");
                    }


                    // The offline ad list is cached as JSON under offline_data and also set on the
                    // static field that onBackPressed checks.
                    String gson = new Gson().toJson(response.body().getOfflineData());
                    Log.w("gson", gson);
                    BanglaKbApp.savePreference("offline_data", gson);
                    BanglaKbApp.offlineAds = response.body().getOfflineData();
                } catch (Exception ignored) {

                }

            }

            public void onFailure(Call<AdConfig> call, Throwable t) {
                Log.w("sbg11221", "" + t.getMessage());
            }
        });
    }

    /**
     * The network loads run only when online, and each in its own try so one failure does not stop
     * the rest. Click listeners are wired either way.
     */
    public void setupViews() {
        if (this.isOnline()) {
            try {
                this.fetchAdIds();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // loadQuotes runs before getQuotes reads the quotes back into the static list that
                // onCreate picks from.
                BanglaKbApp.loadQuotes();
                BanglaKbApp.quotes = BanglaKbApp.getQuotes();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                // fetchGameList only enqueues the request, so the next line runs first. The slider
                // below is filled from the cached games, then refilled when the response arrives.
                this.fetchGameList();
                BanglaKbApp.games = BanglaKbApp.getOfflineGames();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                this.showSliderImages(BanglaKbApp.games);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Every view here except the Lottie animation sends its clicks to onClick above.
        ImageView play_game = this.findViewById(R.id.play_game);
        play_game.setOnClickListener(this);
        CardView gamePlayCard = this.findViewById(R.id.cd_game_play);
        gamePlayCard.setOnClickListener(this);
        this.testCard = (CardView)this.findViewById(R.id.cd_test);
        this.testCard.setOnClickListener(this);
        this.themeCard = (CardView)this.findViewById(R.id.cd_theam);
        this.themeCard.setOnClickListener(this);
        this.quoteCard = (CardView)this.findViewById(R.id.cd_queote);
        this.quoteCard.setOnClickListener(this);
        this.voiceTypingCard = (CardView)this.findViewById(R.id.cd_voice_typing);
        this.voiceTypingCard.setOnClickListener(this);
        this.shareCard = (CardView)this.findViewById(R.id.cd_share);
        this.shareCard.setOnClickListener(this);
        this.privacyLayout = (RelativeLayout)this.findViewById(R.id.cd_privacy);
        this.privacyLayout.setOnClickListener(this);
        this.rateCard = (CardView)this.findViewById(R.id.cd_card_rate);
        this.rateCard.setOnClickListener(this);
        this.translatorCard = (CardView)this.findViewById(R.id.cd_translator);
        this.translatorCard.setOnClickListener(this);
        this.settingCard = (CardView)this.findViewById(R.id.cd_setting);
        this.settingCard.setOnClickListener(this);
        this.speechToTextLayout = (RelativeLayout)this.findViewById(R.id.rl_speech_to_text);
        this.speechToTextLayout.setOnClickListener(this);
        this.reminderLayout = (RelativeLayout)this.findViewById(R.id.rl_reminder);
        this.reminderLayout.setOnClickListener(this);
        this.findViewById(R.id.cd_emoji_maker).setOnClickListener(this);
        LottieAnimationView lottieAnimationView = this.findViewById(R.id.iv_gif_ad);
       // The ad screen opens only when online; otherwise a toast is shown and nothing is opened.
       lottieAnimationView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (MainActvity.this.isOnline()) {
                    MainActvity.this.openActivity(AdActivity.class);
                    MainActvity.this.showInterstitialAd();
                } else {
                    Toast.makeText(MainActvity.this, "Internet Problem...", Toast.LENGTH_SHORT).show();
                }

            }
        });
        this.findViewById(R.id.iv_keyboard_set).setOnClickListener(this);
    }

    public void shareApp() {
        // Plain-text share whose message ends with the store link built from this package name.
        // createChooser always shows the picker, even when a default share app is set.
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra("android.intent.extra.SUBJECT", this.getString(R.string.ime_name));
        sharingIntent.putExtra("android.intent.extra.TEXT","Hello Friends, I found the best voice typing keyboard in my native language. I also suggest you please check you can also enjoy this voice typing.\n \u2740 best solution for typing Bangali on your phone. It does it quickly and easily\n \u2740 Bangali Symbols added.\n \u2740 Emoji Creator\nLet's check this app !!!\nhttps://play.google.com/store/apps/details?id=" + this.getPackageName());
        this.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
