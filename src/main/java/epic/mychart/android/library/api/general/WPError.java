/*
 * Immutable error value for app listeners: a message, a WPErrorType and an optional cause, which
 * the two-argument constructor leaves null.
 */
package epic.mychart.android.library.api.general;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An error handed to the app's listeners.
 */
public class WPError {
    private final String message;
    private final WPErrorType errorType;
    private final Throwable exception;

    public WPError(String message, WPErrorType errorType) {
        this(message, errorType, null);
    }

    public WPError(String message, WPErrorType errorType, @Nullable Throwable exception) {
        this.message = message;
        this.errorType = errorType;
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    @NonNull
    public WPErrorType getErrorType() {
        return errorType;
    }

    @Nullable
    public Throwable getException() {
        return exception;
    }

    /**
     * The alerts, link and care-team calls set NOT_AUTHENTICATED directly when no one is signed
     * in, as the sign-in does when the server refuses it.
     */
    public enum WPErrorType {
        GENERIC_FAILURE,
        MISSING_SECURITY,
        MISSING_SERVER_UPDATE,
        NOT_AUTHENTICATED
    }
}
