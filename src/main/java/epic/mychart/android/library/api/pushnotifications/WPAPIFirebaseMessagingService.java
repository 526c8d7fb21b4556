/*
 * Turns each incoming push message into a system notification on one library channel and keeps the
 * device's push token in private preferences. onMessageReceived takes title and body from the
 * notification payload when there is one, otherwise from the data keys title and body; onNewToken
 * stores the token that getPushToken reads back.
 */
package epic.mychart.android.library.api.pushnotifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import epic.mychart.android.library.R;

/**
 * Receives the organization's push messages and shows them as notifications. The app may
 * subclass it; overrides call super first.
 */
public class WPAPIFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL = "wp_messages";
    private static final String PREFERENCES = "wp_push";
    private static final String KEY_TOKEN = "token";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);
        RemoteMessage.Notification notification = message.getNotification();
        String title = notification != null ? notification.getTitle() : message.getData().get("title");
        String body = notification != null ? notification.getBody() : message.getData().get("body");
        // A message with neither text posts nothing; one with only a title or only a body is still
        // shown.
        if (title == null && body == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs for every message; creating a channel whose id already exists keeps that channel
        // instead of adding another.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.wp_push_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        // The notification id is the hash of the message id, so the same message posted twice
        // replaces its earlier notification; messages without an id all share id 0 and replace one
        // another.
        manager.notify(message.getMessageId() == null ? 0 : message.getMessageId().hashCode(),
                new NotificationCompat.Builder(this, CHANNEL)
                        .setSmallIcon(R.drawable.wp_notification_icon)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setAutoCancel(true)
                        .build());
    }

    /**
     * Keeps the device's push token, which the device registration sends to the server.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }

    /** The device's push token as last received, or null. */
    public static String getPushToken(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }
}
