/*
 * Tests of the keyboard setup screen (StepActivity) as the launch opens it when the keyboard isn't
 * the default input method. setupScreen goes offline, sets whether the keyboard is enabled and
 * returns the launched StepActivity. The tests check which button carries the zoom animation, what
 * the clicks start, and the move home once focus comes back with the keyboard as default.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.StepActivity;

import org.junit.Test;

public class SetupTest extends AppTestSupport {

    /** The keyboard setup as the launch opens it. */
    public StepActivity setupScreen(boolean enabled) {
        goOffline();
        // Default stays false, which routes the launch to StepActivity whether the keyboard is
        // enabled or not; both kinds of test here rely on that.
        setUpKeyboard(enabled, false);
        return launchedScreen(StepActivity.class);
    }

    @Test
    public void keyboardNotEnabledAnimatesTheEnableButtonThatOpensTheSettings() {
        StepActivity step = setupScreen(false);
        // The screen requests a permission on opening, with request code 100.
        assertEquals(100, shadowOf(step).getLastRequestedPermission().requestCode);
        // assertSame checks that the exact zoomInAnimation instance is running on the enable
        // button, not just some animation.
        assertSame(step.zoomInAnimation, step.configureImeButton.getAnimation());
        step.configureImeButton.performClick();
        // The enable button opens the system input method settings through this action string.
        assertEquals("android.settings.INPUT_METHOD_SETTINGS", nextStarted(step).getAction());
    }

    @Test
    public void enabledKeyboardAnimatesTheChooseButtonThenGoesHomeOnceItIsTheDefault() {
        StepActivity step = setupScreen(true);
        // Once the keyboard is enabled, the animation moves to the choose button instead.
        assertSame(step.zoomInAnimation, step.setupLanguageButton.getAnimation());
        step.setupLanguageButton.performClick();

        setUpKeyboard(true, true);
        // Regaining focus after becoming the default is what sends the screen home; the null check
        // that follows shows it starts exactly one screen.
        step.onWindowFocusChanged(true);
        assertEquals(MainActvity.class.getName(), nextStarted(step).getComponent().getClassName());
        assertNull(nextStarted(step));
        assertTrue(step.isFinishing());
        // Losing focus afterwards must start nothing more.
        step.onWindowFocusChanged(false);
        assertNull(nextStarted(step));
    }

    @Test
    public void skipAndBackGoHome() {
        StepActivity step = setupScreen(false);
        // Back goes home like skip does, instead of returning to the launch screen.
        step.onBackPressed();
        assertEquals(MainActvity.class.getName(), nextStarted(step).getComponent().getClassName());
        step.findViewById(R.id.tv_skip).performClick();
        assertEquals(MainActvity.class.getName(), nextStarted(step).getComponent().getClassName());
        assertTrue(step.isFinishing());
    }
}
