package epic.mychart.android.library.prelogin;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Sign-in steps with the organization's server.
 */
public final class LoginHelper {
    private LoginHelper() {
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
                if ("success".equals(response.status)) {
                    callback.onPasswordVerified();
                } else {
                    callback.onPasswordRejected("locked".equals(response.status));
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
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
