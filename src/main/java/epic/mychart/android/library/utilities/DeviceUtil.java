package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the device has.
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
}
