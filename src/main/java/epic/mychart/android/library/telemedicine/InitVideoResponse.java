/*
 * Builds the InitVideo result from XML and passes it between screens as a Parcelable. parseXml
 * walks the answer's children, copying text elements into string fields and handing the
 * Appointment and VideoUser elements to private sub-parsers that build those objects. Fields whose
 * elements are missing stay null. writeToParcel and CREATOR must keep the same field order,
 * because Parcel values are read back by position.
 */
package epic.mychart.android.library.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The InitVideo answer: the video appointment, the visit's video key, the video portal to sign in
 * to (as the video user), and the conference to join there through the portal's SOAP service.
 */
public class InitVideoResponse implements IParcelable {
    public static final Parcelable.Creator<InitVideoResponse> CREATOR = new Parcelable.Creator<InitVideoResponse>() {
        @Override
        public InitVideoResponse createFromParcel(Parcel in) {
            InitVideoResponse response = new InitVideoResponse();
            // Reads in exactly the order writeToParcel writes: appointment, then six strings from
            // videoKey to namespace, then videoUser. Reordering one side shifts every later value.
            response.appointment = in.readParcelable(Appointment.class.getClassLoader());
            response.videoKey = in.readString();
            response.portal = in.readString();
            response.conferenceId = in.readString();
            response.pin = in.readString();
            response.joinUrl = in.readString();
            response.namespace = in.readString();
            response.videoUser = in.readParcelable(VideoUser.class.getClassLoader());
            return response;
        }

        @Override
        public InitVideoResponse[] newArray(int size) {
            return new InitVideoResponse[size];
        }
    };

    private Appointment appointment;
    private String videoKey;
    private String portal;
    private String conferenceId;
    private String pin;
    private String joinUrl;
    private String namespace;
    private VideoUser videoUser;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Starts after the answer's start tag. Tags not named in the switch, and their text, are
        // skipped, and a repeated tag overwrites the earlier value.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "Appointment":
                        // The sub-parser reads on until the Appointment element ends, so its
                        // children such as Csn are handled there rather than by this switch.
                        parseAppointment(parser);
                        break;
                    case "VideoKey":
                        videoKey = parser.nextText();
                        break;
                    case "Portal":
                        portal = parser.nextText();
                        break;
                    case "ConferenceID":
                        conferenceId = parser.nextText();
                        break;
                    case "Pin":
                        pin = parser.nextText();
                        break;
                    case "JoinUrl":
                        joinUrl = parser.nextText();
                        break;
                    case "Namespace":
                        namespace = parser.nextText();
                        break;
                    case "VideoUser":
                        parseVideoUser(parser);
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * Gathers the appointment's parts in locals and builds the Appointment once the element ends.
     * Provider and OrganizationInfo are created up front, so the Appointment gets non-null ones
     * even when their elements are absent; csn, dat and visitType stay null if missing.
     */
    private void parseAppointment(XmlPullParser parser) throws XmlPullParserException, IOException {
        String csn = null;
        String dat = null;
        String visitType = null;
        Provider provider = new Provider();
        OrganizationInfo organization = new OrganizationInfo();
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, "Appointment")) {
            if (event == XmlPullParser.START_TAG) {
                switch (XmlParserUtil.getTagName(parser)) {
                    case "Csn":
                        csn = parser.nextText();
                        break;
                    case "Dat":
                        dat = parser.nextText();
                        break;
                    case "VisitType":
                        visitType = parser.nextText();
                        break;
                    case "Provider":
                        provider.parseXml(parser, "Provider");
                        break;
                    case "OrganizationID":
                        organization.setOrganizationId(parser.nextText());
                        break;
                    case "IsExternal":
                        // Boolean.parseBoolean gives true only for "true" in any letter case; "1",
                        // "yes" or empty text give false.
                        organization.setIsExternal(Boolean.parseBoolean(parser.nextText()));
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
        // Replaces any appointment built from an earlier Appointment element.
        appointment = new Appointment(csn, dat, visitType, provider, organization);
    }

    /**
     * Runs only when a VideoUser element is present, so videoUser stays null otherwise. A missing
     * Name or Password leaves that part null.
     */
    private void parseVideoUser(XmlPullParser parser) throws XmlPullParserException, IOException {
        String name = null;
        String password = null;
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, "VideoUser")) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if ("Name".equals(tag)) {
                    name = parser.nextText();
                } else if ("Password".equals(tag)) {
                    password = parser.nextText();
                }
            }
            event = parser.next();
        }
        videoUser = new VideoUser(name, password);
    }

    public Appointment getAppointment() {
        return appointment;
    }

    /**
     * @return the server's key of the visit's video session, sent with its notices and statuses
     */
    public String getVideoKey() {
        return videoKey;
    }

    /**
     * @return the address of the video portal the video user signs in to
     */
    public String getPortal() {
        return portal;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public String getPin() {
        return pin;
    }

    /**
     * @return the address of the portal's SOAP join-conference service
     */
    public String getJoinUrl() {
        return joinUrl;
    }

    /**
     * @return the namespace of the portal's SOAP requests
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * @return the video user, or null when the server gave none
     */
    public VideoUser getVideoUser() {
        return videoUser;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel field for field.
        dest.writeParcelable(appointment, flags);
        dest.writeString(videoKey);
        dest.writeString(portal);
        dest.writeString(conferenceId);
        dest.writeString(pin);
        dest.writeString(joinUrl);
        dest.writeString(namespace);
        dest.writeParcelable(videoUser, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
