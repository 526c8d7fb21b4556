package epic.mychart.android.library.prelogin;

import android.content.Intent;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;
import java.io.IOException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The steps of the sign-in that follow the password.
 */
public final class LoginHelper {
    /**
     * The extra of {@link #createResultIntent} that names the {@link LoginResult}.
     */
    public static final String EXTRA_LOGIN_RESULT = "epic.mychart.android.library.prelogin.LoginHelper.loginResult";

    /**
     * Only static helpers; no instances.
     */
    private LoginHelper() {
    }

    /**
     * Tells the server that the signed-in account accepted the terms it was shown.
     *
     * @param isDisclaimer true when the account accepted the proxy disclaimer, false for the
     *                     terms and conditions
     * @param callback     hears on the main thread whether the server took it
     */
    public static void processTermsResult(boolean isDisclaimer, final LoginHelperCallback<LoginInfo> callback) {
        // The flag is sent as the text "true" or "false".
        String request = "<AcceptTerms>" + XmlParserUtil.createElement("IsDisclaimer", String.valueOf(isDisclaimer)) + "</AcceptTerms>";
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<LoginInfo>() {
            @Override
            public void onTaskCompleted(LoginInfo info) {
                // Only SUCCESS counts. TERMS_NOT_ACCEPTED and unknown statuses go to
                // onProcessingError with the parsed info.
                if (info.getLoginResult() == LoginResult.SUCCESS) {
                    callback.onProcessingSuccess(info);
                } else {
                    callback.onProcessingError(info);
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // A failed request is reported as ERROR, so callers have one error path; the
                // ErrorInfo itself is dropped.
                callback.onProcessingError(new LoginInfo(LoginResult.ERROR));
            }
        }).sendRequest("api/AcceptTerms", request, LoginInfo.class, "AcceptTermsResponse");
    }

    /**
     * @return an intent that carries the result of a sign-in that did not complete
     */
    public static Intent createResultIntent(LoginResult result) {
        return new Intent().putExtra(EXTRA_LOGIN_RESULT, result);
    }

    /**
     * How a step of the sign-in ended.
     */
    public enum LoginResult {
        SUCCESS,
        /** The account did not accept the terms, or the server did not take its acceptance. */
        TERMS_NOT_ACCEPTED,
        /** The server could not be reached or answered with an error. */
        ERROR;

        /**
         * Case-sensitive after trimming: " Success " gives SUCCESS, while "success" or anything
         * unknown gives ERROR.
         */
        static LoginResult fromStatus(String status) {
            switch (status.trim()) {
                case "Success":
                    return SUCCESS;
                case "TermsNotAccepted":
                    return TERMS_NOT_ACCEPTED;
                default:
                    return ERROR;
            }
        }
    }

    /**
     * Hears how a step of the sign-in ended.
     */
    public interface LoginHelperCallback<T> {
        void onProcessingSuccess(T result);

        void onProcessingError(T result);
    }

    /**
     * Has the server check the signed-in user's password again. Wrong passwords count toward the
     * server's sign-in limit; past it the server locks the account.
     */
    public static void verifyPassword(String username, String password, final VerifyPasswordCallback callback) {
        String request = "<VerifyPassword>" + XmlParserUtil.createElement("Username", username)
                + XmlParserUtil.createElement("Password", password) + "</VerifyPassword>";
        new ServiceTask<>(AppSession.getApplicationContext(), new ServiceTask.Listener<VerifyPasswordResponse>() {
            @Override
            public void onTaskCompleted(VerifyPasswordResponse response) {
                // The status was lowercased while parsing, so "Success" matches too. A response
                // without a status is a rejection without a lock.
                if ("success".equals(response.status)) {
                    callback.onPasswordVerified();
                } else {
                    callback.onPasswordRejected("locked".equals(response.status));
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // A request that fails reads as a wrong password, never as a locked account.
                callback.onPasswordRejected(false);
            }
        }).sendRequest("api/VerifyPassword", request, VerifyPasswordResponse.class, "VerifyPasswordResponse");
    }

    /**
     * Hears whether the password was right.
     */
    public interface VerifyPasswordCallback {
        void onPasswordVerified();

        /**
         * @param locked true when the server has locked the account after too many attempts
         */
        void onPasswordRejected(boolean locked);
    }

    /** The {@code <VerifyPasswordResponse>} answer. */
    public static final class VerifyPasswordResponse implements XmlParserUtil.XmlReadable {
        private String status;

        @Override
        public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
            // Reads to the end of the tagName element and takes only its status child. If status
            // repeats, the last one wins.
            int event = parser.next();
            while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
                if (event == XmlPullParser.START_TAG && "status".equals(StringUtil.toLowerCase(XmlParserUtil.getTagName(parser)))) {
                    status = StringUtil.toLowerCase(parser.nextText());
                }
                event = parser.next();
            }
        }
    }
}
