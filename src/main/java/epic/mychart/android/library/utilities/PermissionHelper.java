package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for runtime permissions. The answer reaches the callback once the activity forwards
 * onRequestPermissionsResult to {@link #onRequestPermissionsResult}.
 */
public final class PermissionHelper {
    private static final int REQUEST_CODE = 4201;

    /**
     * State is static, so there is one pending request at a time; a new request replaces the
     * callback of an unanswered one.
     */
    private static PermissionErrorMode pendingErrorMode;
    private static int pendingTitle;
    private static int pendingMessage;
    private static PermissionCallback pendingCallback;

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Tells the callback at once when every permission is held, else asks the user.
     *
     * @param errorMode when the user denied for good, whether to show the error (title and
     *                  message) that points to the settings
     */
    public static void requestPermissions(Activity activity, String[] permissions, PermissionErrorMode errorMode,
                                          int titleRes, int messageRes, PermissionCallback callback) {
        // If any permission is missing, all of them are requested, held ones included.
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                pendingErrorMode = errorMode;
                pendingTitle = titleRes;
                pendingMessage = messageRes;
                pendingCallback = callback;
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                return;
            }
        }
        // An empty permissions array reports granted at once.
        callback.onPermissionGranted();
    }

    /**
     * Hands the user's answer to the callback of the pending request.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pendingCallback;
        // Results with another request code, or with no request pending, are ignored.
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        // The callback is cleared before it runs, so it may start another request.
        pendingCallback = null;
        // An empty result means the request was interrupted; this counts as denied.
        if (grantResults.length == 0) {
            callback.onPermissionDenied();
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (pendingErrorMode == PermissionErrorMode.SHOW_IF_NEVER_ASK_AGAIN
                        && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    new AlertDialog.Builder(activity).setTitle(pendingTitle).setMessage(pendingMessage)
                            .setPositiveButton(android.R.string.ok, null).show();
                }
                // The first denied permission ends the check; the rest are not looked at.
                callback.onPermissionDenied();
                return;
            }
        }
        callback.onPermissionGranted();
    }

    /**
     * Whether a denied request shows an error.
     */
    public enum PermissionErrorMode {
        SHOW_IF_NEVER_ASK_AGAIN,
        NEVER_SHOW_ERROR
    }

    /**
     * Hears whether the permissions were granted.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
