package epic.mychart.android.library.prelogin;

import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The server's answer to a step of the sign-in that follows the password, such as accepting the
 * terms: its status as a {@link LoginHelper.LoginResult}.
 */
public class LoginInfo implements XmlParserUtil.XmlReadable {
    /**
     * Defaults to ERROR, so an answer with no status element never counts as success.
     */
    private LoginHelper.LoginResult loginResult = LoginHelper.LoginResult.ERROR;

    /**
     * Stays public and takes no arguments, because the class is handed to ServiceTask as
     * LoginInfo.class.
     */
    public LoginInfo() {
    }

    LoginInfo(LoginHelper.LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG && "status".equals(StringUtil.toLowerCase(XmlParserUtil.getTagName(parser)))) {
                // The tag name is matched in any case, but the status text is matched
                // case-sensitively by fromStatus.
                loginResult = LoginHelper.LoginResult.fromStatus(parser.nextText());
            }
            event = parser.next();
        }
    }

    public LoginHelper.LoginResult getLoginResult() {
        return loginResult;
    }
}
