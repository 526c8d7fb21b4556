package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import epic.mychart.android.library.general.AnalyticsEvent;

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
        // This also counts a user who is not fully authenticated; isAuthenticated below does not.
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
        // try-with-resources closes the stream on every path. A missing file comes as
        // FileNotFoundException, which is an IOException. BitmapFactory returns null for data it
        // cannot decode.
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
        // Malformed base64 throws IllegalArgumentException rather than returning null.
        return Base64.decode(base64, Base64.DEFAULT);
    }

    /**
     * @return the key under which PhotoCacheUtil keeps whether the switch-organization onboarding
     * was shown
     */
    public static String getOnboardingShownKey() {
        return "wp_switch_organizations_onboarding_shown";
    }

    /**
     * Finishes a screen of a signed-in session that is recreated after its process ended, since
     * the session ended with the process.
     *
     * @return true when the activity was finished and should skip its set-up
     */
    public static boolean handleRecreation(Bundle savedInstanceState, Activity activity) {
        // A null bundle is a first launch and always goes ahead. A bundle with no current user
        // means the process, and with it the session, ended while the screen was away.
        if (savedInstanceState == null || AppSession.getCurrentUser() != null) {
            return false;
        }
        activity.finish();
        return true;
    }

    /**
     * @return the first length bytes of data as base64 text on one line
     */
    public static String encodeBytes(byte[] data, int length) {
        // length must not exceed data.length. NO_WRAP keeps the text on one line without a
        // trailing newline.
        return Base64.encodeToString(data, 0, length, Base64.NO_WRAP);
    }

    /**
     * Records an analytics event in the log.
     */
    public static void logAnalyticsEvent(AnalyticsEvent event) {
        Log.i("Analytics", event.toString());
    }

    /**
     * Opens a destination (an address or place name) in the device's maps app.
     *
     * @param source   what the destination is for, such as "for on my way"
     * @param listener told when no app can open it
     */
    public static void openDestination(Context context, String destination, String source, DestinationLaunchListener listener) {
        // "geo:0,0?q=" asks the maps app to search for the text. Uri.encode keeps spaces, commas
        // and ampersands inside the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(destination)));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // With no listener, a failed launch is silent.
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
     * @return whether the library's screens may put their own views in the action bar
     */
    public static boolean isActionBarCustomizable() {
        return true;
    }

    /**
     * @return the number with at most precision decimals, in the default locale
     */
    public static String formatNumber(double value, int precision) {
        // A new NumberFormat is made on each call. formatNumber(1234.5678, 2) gives "1234.57" in
        // the US and "1234,57" in Germany, with no grouping separators.
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(precision);
        format.setGroupingUsed(false);
        return format.format(value);
    }

    /**
     * @return the number as {@link #formatNumber} writes it, or "" for none
     */
    public static String formatNullableNumber(Double value, int precision) {
        // Unlike formatCurrency, a missing value is blank, not zero.
        return value == null ? "" : formatNumber(value, precision);
    }

    /**
     * @return the amount as money in the device's language, $1,234.50 in the US
     */
    public static String formatCurrency(BigDecimal amount) {
        // A null amount is written as zero, $0.00 in the US, not as blank text.
        return NumberFormat.getCurrencyInstance(LocaleUtil.getCurrentLocale()).format(amount == null ? BigDecimal.ZERO : amount);
    }

    public static String formatAmount(BigDecimal amount) {
        return formatCurrency(amount);
    }
}
