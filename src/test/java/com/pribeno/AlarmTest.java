/*
 * Checks the quote alarms end to end. Home schedules two daily alarms, firing one posts a quote
 * notification that opens the launch, and the receiver picks the text and picture by the local
 * hour. Notifications are read from Robolectric's NotificationManager shadow, newest last.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bangla.voice.typing.keyboard.R;

import com.pribeno.default_notification.AlarmReceiverHanderByDeveloper;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.SplashActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class AlarmTest extends AppTestSupport {

    public Notification latestNotification() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The newest posted notification; with none posted, get(-1) throws.
        return posted.get(posted.size() - 1);
    }

    @Test
    public void homeSchedulesTwoDailyQuoteAlarmsWhoseNotificationOpensTheLaunch() throws Exception {
        startBackend();
        home();
        idleUntil(() -> !BanglaKbApp.getPreference("OFFLINE_QUOTES").isEmpty());
        home();
        List<String> times = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(alarm.getTriggerAtMs());
            // Hour and minute are unpadded, so 10:01 is recorded as 10:1.
            times.add(time.get(Calendar.HOUR_OF_DAY) + ":" + time.get(Calendar.MINUTE));
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        }
        // The size check also proves that the two home runs left no extra alarms.
        assertTrue(times.toString(), times.contains("10:1") && times.contains("22:1") && times.size() == 2);

        // Sends the alarm's PendingIntent directly, as AlarmManager would at its trigger time.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        idleFor(0);
        Notification notification = latestNotification();
        assertEquals("❀ Today Quote ❀", notification.extras.getString(Notification.EXTRA_TITLE));
        String quote = notification.extras.getString(Notification.EXTRA_TEXT);
        // The text must appear as a quoted JSON string in the cache, so it came from the fetched
        // quotes.
        assertTrue(quote, BanglaKbApp.getPreference("OFFLINE_QUOTES").contains("\"" + quote + "\""));
        Intent[] tap = shadowOf(notification.contentIntent).getSavedIntents();
        // The last saved intent is the one the tap brings to the front.
        assertEquals(SplashActivity.class.getName(), tap[tap.length - 1].getComponent().getClassName());
    }

    @Test
    public void anEmptyQuoteGreetsAndThePictureFollowsTheHour() {
        // notifyAtHour changes the zone and finally restores it, so later tests see the original.
        TimeZone zone = TimeZone.getDefault();
        try {
            assertTrue(notifyAtHour(6, "").sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.notification_morning)));
            // An empty quote is replaced by this greeting, trailing space included.
            assertEquals("Have a Nice day ", latestNotification().extras.getString(Notification.EXTRA_TEXT));
            assertTrue(notifyAtHour(18, "Keep going").sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.notification_night)));
            assertEquals("Keep going", latestNotification().extras.getString(Notification.EXTRA_TEXT));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Delivers a quote alarm when the local time is at the given hour; gives the notification's picture. */
    public Bitmap notifyAtHour(int hour, String quote) {
        // A UTC hour of 3 with a target of 6 gives an offset of (6 - 3) × 3600000 = 10800000 ms,
        // so the local hour reads 6; a UTC hour of 20 with a target of 18 gives -2 hours.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((hour - utcHour) * 3600000, "quote-test"));
        // The same extras that AlarmScheduler puts in its intents.
        app.sendBroadcast(new Intent(app, AlarmReceiverHanderByDeveloper.class).putExtra("quotes_string", quote).putExtra("todayName", "Monday"));
        idleFor(0);
        return latestNotification().extras.getParcelable(Notification.EXTRA_PICTURE);
    }
}
