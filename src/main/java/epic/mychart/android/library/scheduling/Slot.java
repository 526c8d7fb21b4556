/*
 * Reads one open appointment slot from its XML element. parseXml walks the children and keeps the
 * fields it recognizes. Once the element is done, it builds the Department from the two department
 * children. The getters then expose the parsed values for listing and booking.
 */
package epic.mychart.android.library.scheduling;

import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.time.Instant;
import java.util.Date;

/**
 * An open appointment slot: its start, length, provider and department; read from a
 * {@code <Slot>} element.
 */
public class Slot implements XmlParserUtil.XmlReadable {
    private Date start;
    private int minutes;
    private String providerId;
    private String providerName;
    private Department department;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Collected separately because Department is immutable and can only be built once both
        // values are known.
        String departmentId = null;
        String departmentName = null;
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // Tag names match case-sensitively; unknown children are skipped.
                switch (XmlParserUtil.getTagName(parser)) {
                    case "Start":
                        // Expects an ISO-8601 instant, for example one ending in Z. Surrounding
                        // whitespace is trimmed, and a malformed value throws
                        // DateTimeParseException.
                        start = Date.from(Instant.parse(parser.nextText().trim()));
                        break;
                    case "Minutes":
                        // A non-numeric value throws NumberFormatException. Without a Minutes
                        // child, the length stays 0.
                        minutes = Integer.parseInt(parser.nextText().trim());
                        break;
                    case "ProviderID":
                        providerId = parser.nextText();
                        break;
                    case "ProviderName":
                        providerName = parser.nextText();
                        break;
                    case "DepartmentID":
                        departmentId = parser.nextText();
                        break;
                    case "DepartmentName":
                        departmentName = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
        // Always built, so getDepartment is non-null after parsing. When both department children
        // are missing, its id and name are null.
        department = new Department(departmentId, departmentName);
    }

    public Date getStart() {
        return start;
    }

    public int getMinutes() {
        return minutes;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public Department getDepartment() {
        return department;
    }
}
