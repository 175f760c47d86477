/*
 * Creates notifications with Notification.Builder, registering the channel on Android O and later.
 * It posts them through the system NotificationManager, reached through AppStatus.instance rather
 * than the caller's context.
 */
package happy.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import happy.application.AppStatus;
import happy.entity.NotificationConfig;

/**
 * Builds a notification from its config on a channel, and posts it.
 */
public class NotificationUtil {
    /**
     * With one fixed id, each show replaces the notification posted before it.
     */
    private static final int NOTIFICATION_ID = 1;

    private static NotificationManager manager() {
        return (NotificationManager) AppStatus.instance.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static Notification build(Context context, NotificationConfig config, String channelId) {
        Notification.Builder builder;
        // From Android O a notification needs a channel. Here the channel uses its id as its name
        // and gets low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager().createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, channelId);
        } else {
            // Below O the channel id is not used.
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(config.getSmallIcon())
                .setContentTitle(config.getTitle())
                .setContentText(config.getText())
                .setContentIntent(config.getPendingIntent())
                .setOngoing(config.isOngoing())
                .build();
    }

    public static void show(Notification notification) {
        manager().notify(NOTIFICATION_ID, notification);
    }
}
