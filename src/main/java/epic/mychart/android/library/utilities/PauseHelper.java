/*
 * Builds and posts an ongoing, low-importance notification for a video visit that reopens the
 * activity passed in when tapped; the channel is registered first on Android 8 and later, since
 * posting there needs one.
 */
package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import epic.mychart.android.library.R;

/**
 * What a screen leaves behind while it is in the background.
 */
public final class PauseHelper {
    private static final String CHANNEL_ID = "wp_video_visit";

    private PauseHelper() {
    }

    /**
     * Posts the ongoing notification of a video visit in the background (id
     * R.id.wp_VideoCallNotification); tapping it brings the visit's screen back.
     */
    public static void postCallNotification(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a notification service nothing is posted.
        if (manager == null) {
            return;
        }
        // Registering the same channel id again is allowed, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    activity.getString(R.string.wp_videovisit_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of stacking
        // a new one.
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Android 12 and later require a mutability flag on a PendingIntent.
        PendingIntent reopen = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The fixed id makes a later call replace any earlier visit notification rather than add a
        // second.
        manager.notify(R.id.wp_VideoCallNotification, new NotificationCompat.Builder(activity, CHANNEL_ID)
                .setSmallIcon(R.drawable.wp_notification_icon)
                .setContentTitle(activity.getString(R.string.wp_videovisit_notification))
                .setContentIntent(reopen)
                .setOngoing(true)
                .build());
    }
}
