/*
 * Shows a setup walkthrough: a pager of four step pictures that turns by itself, a page indicator,
 * and a button that moves on to StepActivity. onCreate makes the window fullscreen, inflates the
 * layout, then wires the views through setupPager and setupTitle. A Timer thread posts a Runnable
 * through a Handler once a second to advance the pager. The page listener keeps the shared counter
 * in line with the page on screen. onDestroy cancels the timer. Back opens MainActvity with a
 * "back" extra instead of finishing this screen.
 */
package com.pribeno.ini_bangla_banglakeyboard.ini_activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.keyboard.ui.adapter.StepPagerAdapter;

import com.bangla.voice.typing.keyboard.R;
import com.rd.PageIndicatorView;

import java.util.Timer;
import java.util.TimerTask;

public class HowUseActivity extends AppCompatActivity {
    public ViewPager stepPager;
    public TextView titleView;
    public PageIndicatorView pageIndicator;
    public int[] stepImages = {R.drawable.step1, R.drawable.step2, R.drawable.step3, R.drawable.step4};
    public StepPagerAdapter stepAdapter;
    /**
     * Static, so shared by every instance. setupPager never resets it, so a reopened screen
     * carries on from the last counter value.
     */
    public static int currentPage = 0;
    public static int pageCount = 0;
    /** Turns the pages until onDestroy cancels it. */
    public Timer pageTimer;

    public void setupPager() {
        pageIndicator = findViewById(R.id.pageIndicatorView);
        SplashActivity.currentScreen = "main_act";
        stepPager = findViewById(R.id.viewPager_step);
        stepAdapter = new StepPagerAdapter(this, stepImages);
        stepPager.setAdapter(stepAdapter);
        findViewById(R.id.bt_setup).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HowUseActivity.this.startActivity(new Intent(HowUseActivity.this, StepActivity.class));
                HowUseActivity.this.finish();
            }
        });
        // Created on the main thread during onCreate; the Timer runs on its own thread, so page
        // changes are posted here to touch the views on the main thread.
        final Handler handler = new Handler();
        pageCount =  stepImages.length;
        // Advances the pager every second and wraps around after the last step.
        final Runnable Update = new Runnable() {
            public void run() {
                // With four images the pages are 0 to 3. After page 3 is shown the counter is 4,
                // equal to pageCount, so it resets and the next tick returns to page 0.
                if (currentPage == pageCount) {
                    currentPage = 0;
                }
                // Post-increment: the current value is shown, then the counter moves on for the
                // next tick.
                stepPager.setCurrentItem(currentPage++, true);
            }
        };
        pageTimer = new Timer();
        pageTimer.schedule(new TimerTask() {
            public void run() {
                handler.post(Update);
            }
        }, 1000, 1000);
        stepPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Manual swipes also land here, so the counter moves on from the page on screen and
            // the indicator follows it.
            public void onPageSelected(int position) {
               // Swiping to page 2 sets the counter to 3, so the next tick goes to page 3 rather
               // than replaying an older page.
               currentPage= position + 1;
                pageIndicator.setSelection(position);

            }
        });
    }

    public void setupTitle() {
        titleView = findViewById(R.id.tv_title);
        titleView.setText("Let's Setup");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                HowUseActivity.this.onBackPressed();
            }
        });
    }

    /**
     * super is not called, so this activity is not finished; MainActvity is started on top of it.
     */
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActvity.class);
        intent.putExtra("back", "true");
        startActivity(intent);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_how_to_use);
        setupPager();
        setupTitle();
    }

    public void onDestroy() {
        // pageTimer is assigned in setupPager, so this relies on onCreate having run setupPager.
        pageTimer.cancel();
        super.onDestroy();
    }
}
