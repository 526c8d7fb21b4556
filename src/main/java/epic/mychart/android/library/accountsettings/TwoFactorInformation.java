/*
 * Reads the server's two-factor answer with an XmlPullParser and reports whether two-factor is on.
 * parseXml walks events until it leaves tagName and reads only the child named enabled.
 */
package epic.mychart.android.library.accountsettings;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The account's two-factor state, read from the server's {@code <TwoFactorInfo>} answer.
 */
public class TwoFactorInformation implements IAuthenticationComponentAPI.ITwoFactorInformation, XmlParserUtil.XmlReadable {
    /**
     * False until parsed, and stays false when no enabled element appears.
     */
    private boolean enabled;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // Lower-cased so Enabled, ENABLED and enabled all match.
                String tag = StringUtil.toLowerCase(XmlParserUtil.getTagName(parser));
                if (tag.equals("enabled")) {
                    // parseBoolean gives true only for "true" in any case; any other text, empty
                    // included, gives false.
                    enabled = Boolean.parseBoolean(parser.nextText());
                }
            }
            event = parser.next();
        }
    }

    @Override
    public boolean isTwoFactorEnabled() {
        return enabled;
    }
}
