package happy.entity;

import android.app.PendingIntent;
import android.content.Context;

/**
 * What a notification shows: icon, title, text, the intent a tap sends, and whether it stays
 * until the app removes it.
 */
public class NotificationConfig {
    private int smallIcon;
    private String title;
    private String text;
    private PendingIntent pendingIntent;
    private boolean ongoing;

    /**
     * An ongoing notification with the app's icon.
     */
    public static NotificationConfig getDefaultOnGoing(Context context, PendingIntent pendingIntent, String title, String text) {
        NotificationConfig config = new NotificationConfig();
        config.smallIcon = context.getApplicationInfo().icon;
        config.title = title;
        config.text = text;
        config.pendingIntent = pendingIntent;
        config.ongoing = true;
        return config;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public boolean isOngoing() {
        return ongoing;
    }
}
