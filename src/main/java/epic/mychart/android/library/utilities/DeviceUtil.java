package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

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
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * @return true where screens are kept upright: on phones
     */
    public static boolean shouldLockToPortrait(Context context) {
        return isPhone(context);
    }
}
