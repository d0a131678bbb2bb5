/*
 * Drives the setup guide offline: the auto-advancing step pager, its page indicator, the back
 * arrow and the setup button. It then checks that the pager timer stops once the screen is
 * destroyed.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.HowUseActivity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.StepActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class GuideTest extends AppTestSupport {

    @Test
    public void guideFollowsSwipesAdvancesEachSecondAndWrapsThenBackAndSetupWork() throws Exception {
        // Offline, so no ads load and home opens without network work.
        goOffline();
        MainActvity home = home();
        home.findViewById(R.id.iv_keyboard_set).performClick();
        ActivityController<HowUseActivity> guideScreen = start(HowUseActivity.class, nextStarted(home));
        HowUseActivity guide = guideScreen.get();
        assertEquals("Let's Setup", guide.titleView.getText().toString());

        guide.stepPager.setCurrentItem(3);
        // The indicator shows the page 1-based: index 3 reads 4.
        assertEquals("4", ((TextView) guide.pageIndicator).getText().toString());
        // The pager's timer ticks each second of real time, from the screen's start.
        idleUntil(() -> guide.stepPager.getCurrentItem() == 0);
        // Reaching 0 from 3 shows that the pager wraps.
        assertEquals(0, guide.stepPager.getCurrentItem());
        // 1.3 s is past one 1 s tick but short of two, so the pager takes exactly one step.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, guide.stepPager.getCurrentItem());

        guide.findViewById(R.id.iv_back).performClick();
        Intent back = nextStarted(guide);
        assertEquals(MainActvity.class.getName(), back.getComponent().getClassName());
        // The flag is the string true, not a boolean extra.
        assertEquals("true", back.getStringExtra("back"));
        guide.findViewById(R.id.bt_setup).performClick();
        assertEquals(StepActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        // The setup button also finishes the guide.
        assertTrue(guide.isFinishing());

        // Once the screen is gone, its timer stops turning the pages.
        guideScreen.pause().stop().destroy();
        // The page shown at destruction; it must not move afterwards.
        int shown = guide.stepPager.getCurrentItem();
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, guide.stepPager.getCurrentItem());
    }
}
