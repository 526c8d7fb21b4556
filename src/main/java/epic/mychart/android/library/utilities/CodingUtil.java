package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import epic.mychart.android.library.general.User;
import epic.mychart.android.library.timer.IdleTimerManager;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;

public final class CodingUtil {
    private CodingUtil() {
    }

    /**
     * @return whether a user is signed in and has not timed out
     */
    public static boolean isLoggedIn() {
        return AppSession.getCurrentUser() != null && !IdleTimerManager.hasTimedOut();
    }

    /**
     * @return whether a user is signed in, fully authenticated and has not timed out
     */
    public static boolean isAuthenticated() {
        User user = AppSession.getCurrentUser();
        return user != null && user.isFullyAuthenticated() && !IdleTimerManager.hasTimedOut();
    }

    public static String getPhotoKey(String accountId) {
        return "photo_" + accountId;
    }

    /**
     * @return the image at the Uri, or null when it cannot be read
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * @return the bytes of a base64 text
     */
    public static byte[] decodeBytes(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * Opens a destination (an address or place name) in the device's maps app.
     *
     * @param source   what the destination is for, such as "for on my way"
     * @param listener told when no app can open it
     */
    public static void openDestination(Context context, String destination, String source, DestinationLaunchListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(destination)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onDestinationLaunchFailed(destination);
            }
        }
    }

    /**
     * Told when {@link #openDestination} finds no app for the destination.
     */
    public interface DestinationLaunchListener {
        void onDestinationLaunchFailed(String destination);
    }

    /**
     * @return the amount as money in the device's language, $1,234.50 in the US
     */
    public static String formatCurrency(BigDecimal amount) {
        return NumberFormat.getCurrencyInstance(LocaleUtil.getCurrentLocale()).format(amount == null ? BigDecimal.ZERO : amount);
    }

    public static String formatAmount(BigDecimal amount) {
        return formatCurrency(amount);
    }
}
