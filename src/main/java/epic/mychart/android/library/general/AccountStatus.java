package epic.mychart.android.library.general;

/**
 * Status of a patient account as the server sends it.
 */
public enum AccountStatus {
    ACTIVE,
    INACTIVE,
    PENDING,
    EXPIRED;

    /**
     * @throws IllegalArgumentException for a value that names no status
     */
    public static AccountStatus fromValue(String value) {
        // A null value throws NullPointerException. The root locale keeps the upper-casing the
        // same on every device, so " active" gives ACTIVE.
        return valueOf(value.trim().toUpperCase(java.util.Locale.ROOT));
    }
}
