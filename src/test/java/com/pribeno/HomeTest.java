/*
 * Robolectric tests of the home screen (MainActvity): each test gets a home activity from the
 * shared support, clicks a view or presses back, then checks the intent taken with nextStarted,
 * the latest toast or dialog, or what BanglaKbApp stored. Most tests call goOffline first. The
 * online test starts the backend and polls until both the slider and the cached quotes are filled.
 * getSlideCount reads the slider's page count, so it can serve both as an assertion and as a poll
 * condition.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.HowUseActivity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.QuatesActivity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.SettingKeyboard;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.TestActivity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.ThemeskeyboardActivity;
import com.pribeno.ini_bangla_emoji_maker.activity.EmojiCreationActivity;
import com.pribeno.ini_bangla_reminder.ReminderActivity;
import com.pribeno.ini_bangla_speechtotext.ui.SpeechToTextActivity;
import com.pribeno.ini_bangla_translate.ConversationActivity;
import com.pribeno.ini_bangla_translate.TranslationActivity;
import com.pribeno.init_exitpage.ui.ads.AdActivity;
import com.pribeno.init_game_view.ui.GameListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTestSupport {
    /**
     * The app's own store page. The rate card, the end of the shared text and the exit dialog's
     * more-apps button are all expected to open exactly this URL.
     */
    public static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.bangla.voice.typing.keyboard";

    @Test
    public void eachCardOpensItsScreen() {
        goOffline();
        MainActvity home = home();
        // Parallel to screens below: a click on cards[i] must start screens[i]. Both game cards
        // (cd_game_play and play_game) lead to GameListActivity. A new card needs an entry at the
        // same index in both arrays; a shorter screens array makes the loop throw
        // ArrayIndexOutOfBoundsException.
        int[] cards = {R.id.cd_emoji_maker, R.id.cd_game_play, R.id.play_game, R.id.cd_queote, R.id.cd_setting,
                R.id.cd_test, R.id.cd_theam, R.id.cd_translator, R.id.cd_voice_typing, R.id.iv_keyboard_set,
                R.id.rl_reminder, R.id.rl_speech_to_text};
        Class<?>[] screens = {EmojiCreationActivity.class, GameListActivity.class, GameListActivity.class,
                QuatesActivity.class, SettingKeyboard.class, TestActivity.class, ThemeskeyboardActivity.class,
                TranslationActivity.class, ConversationActivity.class, HowUseActivity.class, ReminderActivity.class,
                SpeechToTextActivity.class};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // Takes one started intent per click, so each card is checked against the intent its
            // own click started and not an earlier one.
            assertEquals(screens[i].getName(), nextStarted(home).getComponent().getClassName());
        }
    }

    @Test
    public void rateShareAndPrivacyOpenTheirPages() {
        goOffline();
        MainActvity home = home();
        home.findViewById(R.id.cd_card_rate).performClick();
        // Rating opens the store page as the intent's data URI rather than through an extra.
        assertEquals(STORE_PAGE, nextStarted(home).getDataString());
        home.findViewById(R.id.cd_privacy).performClick();
        // Compared against the privacy_policy string resource, so changing the URL in resources
        // doesn't break this test.
        assertEquals(home.getString(R.string.privacy_policy), nextStarted(home).getDataString());
        home.findViewById(R.id.cd_share).performClick();
        // Sharing goes through a chooser, so the text sits on the inner intent carried in
        // EXTRA_INTENT, not on the chooser itself.
        Intent chooser = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Only the ending is fixed, so any message placed before the link can change freely.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE_PAGE));
    }

    @Test
    public void adIconOpensTheAdScreenOnlyWhenOnline() {
        // No goOffline here, so the first click takes the online path and starts the ad screen.
        MainActvity home = home();
        home.findViewById(R.id.iv_gif_ad).performClick();
        assertEquals(AdActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // Going offline after home() still changes the outcome, so connectivity is checked at
        // click time; the toast text must match exactly, including the three dots.
        goOffline();
        home.findViewById(R.id.iv_gif_ad).performClick();
        assertEquals("Internet Problem...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineHomeStoresAndShowsTheBackendDataThenBackOpensTheAdScreen() throws Exception {
        // Started before home() so that the home screen's requests reach the backend.
        startBackend();
        MainActvity home = home();
        // Waits for both conditions before the exact checks below: three slider pages and a
        // non-empty OFFLINE_QUOTES preference.
        idleUntil(() -> getSlideCount(home) == 3 && !BanglaKbApp.getPreference("OFFLINE_QUOTES").isEmpty());
        assertEquals(3, getSlideCount(home));
        assertEquals(3, BanglaKbApp.getOfflineGames().size());
        assertEquals(3, BanglaKbApp.getQuotes().size());
        // The backend's banner ids are stored as given; the Facebook id reads "0" because the
        // backend's config switches Facebook off.
        assertEquals("backend_mopub_banner", BanglaKbApp.getPreference("MOPUB_BANNER_ID"));
        assertEquals("0", BanglaKbApp.getPreference("FB_BANNER_NATIVE_ID"));
        // One offline ad from the backend is what makes back open the ad screen below rather than
        // the exit dialog.
        assertEquals(1, BanglaKbApp.offlineAds.size());

        // With offline ads, back opens the ad screen instead of the exit dialog.
        home.onBackPressed();
        assertEquals(AdActivity.class.getName(), nextStarted(home).getComponent().getClassName());

        // Next time, with the backend gone, the cached games are shown.
        backend.stop(0);
        backend = null;
        // A fresh home screen with no backend still shows three pages, the same count as the three
        // games cached above.
        assertEquals(3, getSlideCount(home()));
    }

    @Test
    public void backWithoutOfflineAdsShowsTheExitDialog() {
        // Offline, no offline ads are loaded, so back takes the exit-dialog path.
        goOffline();
        MainActvity home = home();
        home.onBackPressed();
        // Each back press opens a new dialog, so every step reads the latest one rather than
        // keeping the first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
        // Closing only dismisses the dialog; the activity must stay alive.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_moreapp).performClick();
        // The dialog's more-apps button opens the same store page as the rate card.
        assertEquals(STORE_PAGE, nextStarted(home).getDataString());

        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_exit).performClick();
        // Only the exit button finishes the home screen.
        assertTrue(home.isFinishing());
    }

    /**
     * Returns 0 while the slider has no adapter yet, and the adapter's page count after the image
     * list is set, so polling never hits a null adapter before the data arrives. For example,
     * three backend games give 3.
     */
    public static int getSlideCount(MainActvity home) {
        ViewPager slider = home.findViewById(R.id.image_slider);
        return slider.getAdapter() == null ? 0 : slider.getAdapter().getCount();
    }
}
