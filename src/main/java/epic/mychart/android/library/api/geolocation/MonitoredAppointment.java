/*
 * Holds one watched appointment parsed from the server's MonitoredAppointment XML answer and
 * exposes it as an IWPAppointment. parseXml fills the four fields from child elements; getPatient
 * matches the stored account id against the session's patients each time it is called, so no
 * patient object is kept. isEmpty lets the location manager turn an answer without a Csn into
 * null.
 */
package epic.mychart.android.library.api.geolocation;

import epic.mychart.android.library.api.patient.IWPPatient;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.time.Instant;
import java.util.Date;

/**
 * The MonitoredAppointment answer; it has no Csn when the patient has no such appointment.
 */
public final class MonitoredAppointment implements IWPAppointment, XmlParserUtil.XmlReadable {
    /**
     * Each field keeps its default, null or false, when its element is missing from the answer.
     */
    private String csn;
    private Date displayTime;
    private String patientAccountId;
    private boolean initiatedWithBeacons;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "Csn":
                        csn = parser.nextText();
                        break;
                    case "DisplayTime":
                        // Instant.parse accepts only ISO-8601 instant text after trimming; any
                        // other text throws DateTimeParseException out of parseXml.
                        displayTime = Date.from(Instant.parse(parser.nextText().trim()));
                        break;
                    case "PatientAccountID":
                        patientAccountId = parser.nextText();
                        break;
                    case "InitiatedWithBeacons":
                        // Boolean.parseBoolean gives true only for the text true in any letter
                        // case with no surrounding spaces; anything else, empty included, gives
                        // false.
                        initiatedWithBeacons = Boolean.parseBoolean(parser.nextText());
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    boolean isEmpty() {
        return StringUtil.isNullOrEmpty(csn);
    }

    @Override
    public String getCsn() {
        return csn;
    }

    @Override
    public Date getDisplayTime() {
        return displayTime;
    }

    @Override
    public IWPPatient getPatient() {
        // Returns null when no session patient has the stored id, which includes an answer without
        // a PatientAccountID.
        for (PatientAccess patient : AppSession.getPatients()) {
            if (patient.getAccountId().equals(patientAccountId)) {
                return patient;
            }
        }
        return null;
    }

    @Override
    public boolean isInitiatedWithBeacons() {
        return initiatedWithBeacons;
    }
}
