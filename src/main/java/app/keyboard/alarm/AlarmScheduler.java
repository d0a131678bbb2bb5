/*
 * Turns an hour and minute into the next matching wall-clock time and registers a daily broadcast
 * for it with AlarmManager.
 */
package app.keyboard.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Daily alarms that carry a quote to a receiver.
 */
public class AlarmScheduler {
    /**
     * The id of the quote notification and of the PendingIntent that opens the app from it.
     */
    public static int notificationId = 1001;

    /**
     * Repeats daily from the next hour:minute, with the extras "quotes_string" and "todayName". The
     * request code is the time of day, so alarms at other times stand side by side, and scheduling
     * the same time again replaces that alarm.
     */
    public static void scheduleAlarm(Context context, Class<?> receiverClass, int hour, int minute, String quote) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        // A time equal to or before now moves to tomorrow: at 22:30, 10:01 becomes 10:01 tomorrow,
        // while 22:31 stays today.
        if (!time.after(Calendar.getInstance())) {
            time.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent intent = new Intent(context, receiverClass);
        intent.putExtra("quotes_string", quote);
        // The weekday is that of the first trigger, computed once here.
        intent.putExtra("todayName", new SimpleDateFormat("EEEE", Locale.ENGLISH).format(time.getTime()));
        // 10:01 gives request code 601 and 22:01 gives 1321, so no two times of day share a code;
        // FLAG_UPDATE_CURRENT puts the newer quote into an existing intent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, hour * 60 + minute, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
