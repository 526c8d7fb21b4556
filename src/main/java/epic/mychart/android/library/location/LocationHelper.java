package epic.mychart.android.library.location;

/**
 * Whether the library may use the device's location for the workflow under way. A screen turns
 * it off once its workflow has ended.
 */
public final class LocationHelper {
    /**
     * False until a screen enables it; kept in memory only, so a new process starts disabled.
     */
    private static boolean enabled;

    private LocationHelper() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
