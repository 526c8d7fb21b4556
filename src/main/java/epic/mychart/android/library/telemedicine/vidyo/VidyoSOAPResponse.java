/*
 * Parses a SOAP reply to a conference-join request into two parts, a fault and a join result, and
 * carries both across Android parcels. parseXml walks the events inside the given end tag and
 * hands each Fault or JoinConferenceResponse element to the matching object, telling it which
 * closing tag to stop at. The getters then expose the fault and whether the join succeeded. The
 * no-argument constructor creates both parts empty so parsing fills them in place, and the parcel
 * constructor reads them back in the order writeToParcel wrote them.
 */
package epic.mychart.android.library.telemedicine.vidyo;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.soapobjects.SoapFault;
import epic.mychart.android.library.soapobjects.SoapResponse;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A class which represents the SOAP response from the server to join a Vidyo meeting.
 */
public class VidyoSOAPResponse implements IParcelable
{
    /**
     * If this SOAP response has a SOAP fault message in it, then this will contain it.
     */
    private final SoapFault m_fault;
    /**
     * If this SOAP response has the JoinConference response in it, then this will contain it.
     */
    private final SoapResponse m_joinConferenceResponse;

    public VidyoSOAPResponse()
    {
        m_fault = new SoapFault();
        m_joinConferenceResponse = new SoapResponse();
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException
    {
        // Advances past the current tag first, so the loop starts on the first event inside it
        // rather than on the opening tag itself.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, endTag))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String name = XmlParserUtil.getTagName(parser);

                // Tag names are matched ignoring case, and any other start tag is stepped over by
                // the loop without being read.
                if (name.equalsIgnoreCase("Fault"))
                {
                    // The fault object is given its own closing tag, so the next parser.next()
                    // here continues from wherever it stopped.
                    m_fault.parseXml(parser, "Fault");
                }
                else if (name.equalsIgnoreCase("JoinConferenceResponse"))
                {
                    m_joinConferenceResponse.parseXml(parser, "JoinConferenceResponse");
                }
            }

            event = parser.next();
        }
    }

    public SoapFault getFault()
    {
        return m_fault;
    }

    public boolean isJoinConferenceSuccessful()
    {
        // Reports only the join result, and any fault parsed alongside it is not consulted here.
        return m_joinConferenceResponse.isSuccess();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The fault is written first and then the join response, which is the order the parcel
        // constructor reads them back.
        dest.writeParcelable(m_fault, flags);
        dest.writeParcelable(m_joinConferenceResponse, flags);
    }

    public static final Parcelable.Creator<VidyoSOAPResponse> CREATOR = new Parcelable.Creator<VidyoSOAPResponse>()
    {
        @Override
        public VidyoSOAPResponse createFromParcel(Parcel source)
        {
            return new VidyoSOAPResponse(source);
        }

        @Override
        public VidyoSOAPResponse[] newArray(int size)
        {
            return new VidyoSOAPResponse[size];
        }
    };

    public VidyoSOAPResponse(Parcel in)
    {
        // Each field is read with its own class's loader so the parcel can rebuild that concrete
        // type.
        m_fault = in.readParcelable(SoapFault.class.getClassLoader());
        m_joinConferenceResponse = in.readParcelable(SoapResponse.class.getClassLoader());
    }
}
