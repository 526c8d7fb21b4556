/*
 * Holds the signed-in account read from the User element of the sign-in answer. parseXml fills the
 * fields as it walks that element's children, and the getters return them afterwards. Several of
 * the getters serve the IWPUser interface. Whether the account has proxy subjects is not parsed;
 * it is read from the session's current patient list on each call.
 */
package epic.mychart.android.library.general;

import epic.mychart.android.library.api.user.IWPUser;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The signed-in account, read from the sign-in answer's User element.
 */
public class User implements IWPUser {
    private String accountId;
    private String name;
    private boolean fullyAuthenticated;
    private boolean proxyOnly;
    /**
     * Stays "en-US" when the answer has no Locale element.
     */
    private String locale = "en-US";

    /**
     * Reads child elements up to the closing tagName. It matches names lower-cased, skips unknown
     * tags, and lets a repeated tag overwrite the earlier value. Boolean.parseBoolean gives false
     * for anything but "true" in any case.
     */
    void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(parser))) {
                    case "accountid":
                        accountId = parser.nextText();
                        break;
                    case "name":
                        name = parser.nextText();
                        break;
                    case "isfullyauthenticated":
                        fullyAuthenticated = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "isproxyonly":
                        proxyOnly = Boolean.parseBoolean(parser.nextText());
                        break;
                    case "locale":
                        locale = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            // nextText leaves the parser on the child's end tag, so this call moves past it before
            // the loop tests again.
            event = parser.next();
        }
    }

    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getIdentifier() {
        // The account id doubles as the interface's identifier.
        return accountId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean isFullyAuthenticated() {
        return fullyAuthenticated;
    }

    public boolean isProxyOnly() {
        return proxyOnly;
    }

    @Override
    public String getLocaleString() {
        return locale;
    }

    /**
     * @return whether the session holds proxy subjects beside the user's own record
     */
    @Override
    public boolean hasProxySubjects() {
        // A session of two patients gives true; one gives false.
        return AppSession.getPatients().size() > 1;
    }
}
