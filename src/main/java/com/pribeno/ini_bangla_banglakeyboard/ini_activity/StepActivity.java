/*
 * Setup screen that leads the user through enabling this keyboard and making it the default input
 * method, with a native ad below. updateStepVisibility reads both states from the system and
 * switches the step views and animations. It runs from initViews and again on every window focus
 * change, which is how a return from the settings screen or the input picker is noticed. When both
 * checks pass and SplashActivity.currentScreen is still "splash_act", it opens MainActvity, marks
 * setup finished and closes this screen. The ad fields and loadNativeAd come from AdBaseActivity.
 */
package com.pribeno.ini_bangla_banglakeyboard.ini_activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.keyboard.ads.AdBaseActivity;

import com.bangla.voice.typing.keyboard.R;

public class StepActivity extends AdBaseActivity {
    public ImageView enableKeyboardIcon, stepDoneIcon;
    public TextView configureImeButton;
    public TextView setupLanguageButton;
    /**
     * Must match case 100 in onRequestPermissionsResult, which throws on any other code.
     */
    public int permissionRequestCode = 100;
    public Animation zoomInAnimation, stopAnimation;
    public View follow_v,unfollow_v;


    @Override
    public void onBackPressed() {
        openActivity(MainActvity.class);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_step);
        Log.w("sbg","Step");
        initViews();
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

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onPause() {
        super.onPause();
        if (admobInterstitialAd != null) {
            admobInterstitialAd.setAdListener(null);
        }
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.setAdListener(null);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 100 is expected; any other code throws IllegalStateException.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + requestCode);
        }
    }


    /**
     * Fires both when focus is gained and when it is lost, and each time rechecks the keyboard.
     * Coming back from settings or the picker therefore updates the steps.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        updateStepVisibility();

    }

    /**
     * Asks for RECORD_AUDIO and WRITE_EXTERNAL_STORAGE in one request under permissionRequestCode.
     */
    public void requestRecordAndStoragePermissions() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            if ((!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) || (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        }
    }

    /**
     * Substring test on the default input method id, the same test that
     * SplashActivity.isBanglaKeyboardDefault uses.
     */
    public boolean isDefaultKeyboardSet() {
        String currentLanguage;
        currentLanguage = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        boolean is_setDefaultKeyboard = currentLanguage.contains("ini_bangla_banglakeyboard") && currentLanguage.contains("pribeno");
        return is_setDefaultKeyboard;
    }


    public boolean isKeyboardEnabled() {
        boolean is_enableKeyboard;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The enabled list is turned into one string, and that whole text is searched for both
        // substrings.
        String list = imm.getEnabledInputMethodList().toString();
        is_enableKeyboard = list.contains("pribeno") && list.contains("ini_bangla_banglakeyboard");
        return is_enableKeyboard;
    }


    public void initViews() {
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        stopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.stop_anim);

        enableKeyboardIcon = findViewById(R.id.iv_enable_keyboard);
        stepDoneIcon = findViewById(R.id.iv_step_done2);
        unfollow_v=findViewById(R.id.unfollow);
        follow_v=findViewById(R.id.follow);
        requestRecordAndStoragePermissions();

        configureImeButton = findViewById(R.id.configure_imes_setup_btn);
        setupLanguageButton = findViewById(R.id.setup_input_lang);
        setupLanguageButton.setEnabled(true);
        setupLanguageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                InputMethodManager imeManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The picker is where the user chooses this keyboard as default. The focus change
                // afterwards reruns the check.
                imeManager.showInputMethodPicker();
            }
        });
        configureImeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system input method settings, where the keyboard gets enabled. On
                // return, onWindowFocusChanged refreshes the steps.
                startActivityForResult(new Intent("android.settings.INPUT_METHOD_SETTINGS"), 0);
            }
        });

        // Must come after the findViewById calls above, since it touches follow_v, unfollow_v,
        // both icons and both buttons.
        updateStepVisibility();
        findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StepActivity.this, MainActvity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Has three states. Not enabled: the configure button is animated. Enabled but not default:
     * follow_v and enableKeyboardIcon are shown and the language button is animated. Enabled and
     * default: stepDoneIcon is also shown and, while currentScreen is "splash_act", the screen
     * leaves for MainActvity.
     */
    public final void updateStepVisibility() {
        boolean isKeyboardEnabled = isKeyboardEnabled();
        if (isKeyboardEnabled) {
            follow_v.setVisibility(View.VISIBLE);
            unfollow_v.setVisibility(View.GONE);
            enableKeyboardIcon.setVisibility(View.VISIBLE);
            if (isDefaultKeyboardSet()) {
                stepDoneIcon.setVisibility(View.VISIBLE);
                // onSetupFinished here sets currentScreen to "main_act", so the check in the next
                // block then fails and MainActvity starts once.
                if (stepDoneIcon.getVisibility() == View.VISIBLE && SplashActivity.currentScreen.equals("splash_act")) {
                    startActivity(new Intent(this, MainActvity.class));
                    onSetupFinished();
                    finish();
                }
                if (       SplashActivity.currentScreen.equals("splash_act")) {
                    startActivity(new Intent(this, MainActvity.class));
                    onSetupFinished();
                    finish();
                }
                // Returning here skips the step animations once setup is complete.
                return;
            }
            setupLanguageButton.startAnimation(zoomInAnimation);
            configureImeButton.startAnimation(stopAnimation);

        } else {
            configureImeButton.startAnimation(zoomInAnimation);
        }
    }

    /**
     * Setup is done: currentScreen leaves "splash_act", so the next focus change stays here.
     */
    public void onSetupFinished() {
        SplashActivity.currentScreen = "main_act";
    }


}
