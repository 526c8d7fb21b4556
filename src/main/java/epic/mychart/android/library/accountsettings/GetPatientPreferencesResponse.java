/*
 * Parses the preferences answer into two string lists: the notification types the patient chose
 * and those the organization offers.
 */
package epic.mychart.android.library.accountsettings;

import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The server's {@code <Preferences>} answer: the notification types the user chose and those the
 * organization offers.
 */
public class GetPatientPreferencesResponse implements XmlParserUtil.XmlReadable {
    /**
     * Both lists are final and filled in place, so each one is empty rather than null when its
     * element is missing.
     */
    private final ArrayList<String> patientPreferences = new ArrayList<>();
    private final ArrayList<String> organizationPreferences = new ArrayList<>();

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                // Names are matched in lower case, so PatientPreferences in any casing is read,
                // and other child tags are passed over.
                if (StringUtil.toLowerCase(tag).equals("patientpreferences")) {
                    XmlParserUtil.readStringCollection(parser, event, patientPreferences, tag);
                } else if (StringUtil.toLowerCase(tag).equals("organizationpreferences")) {
                    XmlParserUtil.readStringCollection(parser, event, organizationPreferences, tag);
                }
            }
            event = parser.next();
        }
    }

    /**
     * The live list is returned, so a caller's changes alter this answer.
     */
    public ArrayList<String> getPatientPreferences() {
        return patientPreferences;
    }

    public ArrayList<String> getOrganizationPreferences() {
        return organizationPreferences;
    }
}
