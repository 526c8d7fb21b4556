package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import epic.mychart.android.library.alerts.AlertManager;

/**
 * What kind of device the library runs on.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * @return whether the device has a camera
     */
    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     * @return true on a phone-sized screen (smaller than large)
     */
    public static boolean isPhone(Context context) {
        // Small and normal screens, and an undefined size (0), count as phones.
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @return true where screens are kept upright: on phones
     */
    public static boolean shouldLockToPortrait(Context context) {
        return isPhone(context);
    }

    /**
     * Updates the app's badge: the launcher shows the count of the notifications the app posts,
     * which follow the alerts, so the current patient's alerts are checked again.
     */
    public static void updateBadge(Context context) {
        // The refresh is asynchronous as far as this method is concerned; nothing here waits for
        // it.
        AlertManager.getInstance().refreshAlerts(context, AppSession.getCurrentPatient());
    }
}
