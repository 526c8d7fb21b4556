/*
 * Reads a SOAP fault's reason from XML and carries it between Android components as a Parcelable.
 * parseXml fills the one field, and writeToParcel and CREATOR copy it across.
 */
package epic.mychart.android.library.soapobjects;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The Fault of a SOAP answer: the reason's text; null when the answer had none.
 */
public class SoapFault implements IParcelable {
    public static final Parcelable.Creator<SoapFault> CREATOR = new Parcelable.Creator<SoapFault>() {
        @Override
        public SoapFault createFromParcel(Parcel in) {
            SoapFault fault = new SoapFault();
            // The only parcelled value, so the read here and writeString in writeToParcel cannot
            // get out of order.
            fault.reason = in.readString();
            return fault;
        }

        @Override
        public SoapFault[] newArray(int size) {
            return new SoapFault[size];
        }
    };

    private String reason;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Starts just past the fault's own start tag. Each Text start tag met before the parser
        // leaves tagName, at any depth, overwrites reason. So the last Text wins, and reason stays
        // null when there is none.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                if ("Text".equals(XmlParserUtil.getTagName(parser))) {
                    reason = parser.nextText();
                }
            }
            event = parser.next();
        }
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
