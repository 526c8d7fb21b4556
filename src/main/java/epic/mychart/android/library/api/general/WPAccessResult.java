package epic.mychart.android.library.api.general;

/**
 * Whether a feature may be opened now, and if not, why.
 */
public enum WPAccessResult {
    /**
     * Only ACCESS_ALLOWED means the feature may be opened.
     */
    ACCESS_ALLOWED,
    NOT_AUTHENTICATED,
    MISSING_SERVER_UPDATE,
    MISSING_SECURITY,
    MISSING_CLIENT_COMPONENT,
    UNKNOWN_ERROR,
    FEATURE_SETTING_DISABLED,
    MISSING_APP_PERMISSION
}
