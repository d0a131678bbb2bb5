/*
 * Builds and posts the daily quote notification when its alarm broadcast arrives. The quote comes
 * from the "quotes_string" extra. A morning or night picture is chosen from the current hour. On
 * Android O and later the channel is created before posting. The notification is posted under the
 * channel id as tag and AlarmScheduler.notificationId as id, so each new alarm replaces the one
 * still shown. Tapping it opens SplashActivity through a back stack built with TaskStackBuilder.
 */
package com.pribeno.default_notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.keyboard.alarm.AlarmScheduler;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.SplashActivity;

import java.util.Date;

public class AlarmReceiverHanderByDeveloper extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.w("alex", intent.getStringExtra("todayName"));
        Log.w("ssgvsggvs", "Scheduler : " + intent.getStringExtra("quotes_string"));
        String message = "";
        // The extra must be present; an empty string falls back to the default greeting.
        if (!intent.getStringExtra("quotes_string").isEmpty()) {
            message = intent.getStringExtra("quotes_string");

        } else {
            message = "Have a Nice day ";
        }

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent notifyIntent = new Intent(context, SplashActivity.class);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addParentStack(SplashActivity.class);
        taskStackBuilder.addNextIntent(notifyIntent);
        // The request code is the same notification id on every alarm, so FLAG_UPDATE_CURRENT
        // refreshes the existing pending intent instead of adding a new one.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(AlarmScheduler.notificationId, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Date.getHours gives the local hour, 0 to 23.
        int hour = new Date().getHours();
        Log.w("sbg", "hour : " + hour);
        // Morning picture from 1 to 12 o'clock, night picture otherwise.
        Bitmap largeImage;
        // At 10 the morning picture is used; at 22, and also at 0, the night picture is used.
        if (hour >= 1 && hour <= 12) {
            largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_morning);
        } else {
            largeImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.notification_night);

        }

        String NOTIFICATION_CHANNEL_ID = "daily_notify";
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NotificationManager.class);

        // Notification channels only exist from API 26. Creating a channel with an existing id
        // again does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This id must match the one passed to setChannelId below, or the notification is not
            // shown on O and later.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Notification", NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.setDescription("Notification" + "sasa");

            notificationManager.createNotificationChannel(notificationChannel);
        }


        Notification notification = builder.setContentTitle("❀ Today Quote ❀").setContentText(message)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(soundUri)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeImage))
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setContentIntent(pendingIntent).build();

        // The same tag and id pair on every call makes each post replace the previous
        // notification.
        notificationManager.notify(NOTIFICATION_CHANNEL_ID, AlarmScheduler.notificationId, notification);
    }


}
