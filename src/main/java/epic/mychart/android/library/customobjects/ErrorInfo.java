package epic.mychart.android.library.customobjects;

import androidx.annotation.Nullable;

import epic.mychart.android.library.api.general.WPError;

import java.net.HttpURLConnection;

/**
 * Why a server call failed: the server's message and HTTP status, or the exception.
 */
public class ErrorInfo {
    private final String message;
    private final int statusCode;
    private final Exception exception;

    public ErrorInfo(String message, int statusCode) {
        this(message, statusCode, null);
    }

    public ErrorInfo(Exception exception) {
        // Status 0 marks a failure with no HTTP answer. The message is null when the exception has
        // none.
        this(exception.getMessage(), 0, exception);
    }

    private ErrorInfo(String message, int statusCode, @Nullable Exception exception) {
        this.message = message;
        this.statusCode = statusCode;
        this.exception = exception;
    }

    public String getMessage() {
        return message;
    }

    /**
     * @return the HTTP status, or 0 when the server was not reached or its answer not read
     */
    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public Exception getException() {
        return exception;
    }

    /**
     * @return the error as the app's listeners get it; a rejected session is NOT_AUTHENTICATED
     */
    public WPError toWPError() {
        // Only HTTP 401 maps to NOT_AUTHENTICATED. Every other status, including 0, is
        // GENERIC_FAILURE.
        WPError.WPErrorType type = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
                ? WPError.WPErrorType.NOT_AUTHENTICATED : WPError.WPErrorType.GENERIC_FAILURE;
        return new WPError(message, type, exception);
    }
}
