package epic.mychart.android.library.soapobjects;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The Fault of a SOAP answer: its code and the reason's text; both null when the answer had none.
 */
public class SoapFault implements IParcelable {
    public static final Parcelable.Creator<SoapFault> CREATOR = new Parcelable.Creator<SoapFault>() {
        @Override
        public SoapFault createFromParcel(Parcel in) {
            SoapFault fault = new SoapFault();
            fault.code = in.readString();
            fault.reason = in.readString();
            return fault;
        }

        @Override
        public SoapFault[] newArray(int size) {
            return new SoapFault[size];
        }
    };

    private String code;
    private String reason;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getTagName(parser);
                if ("Value".equals(tag) && code == null) {
                    code = parser.nextText();
                } else if ("Text".equals(tag)) {
                    reason = parser.nextText();
                }
            }
            event = parser.next();
        }
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(reason);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
