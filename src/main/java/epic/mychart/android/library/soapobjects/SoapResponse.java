/*
 * Marks a SOAP answer element as read. parseXml skips everything inside the element and then sets
 * success, which is parcelled as an int.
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
 * The answer element of a SOAP operation: successful once it has been read.
 */
public class SoapResponse implements IParcelable {
    public static final Parcelable.Creator<SoapResponse> CREATOR = new Parcelable.Creator<SoapResponse>() {
        @Override
        public SoapResponse createFromParcel(Parcel in) {
            SoapResponse response = new SoapResponse();
            // Stored as 1 or 0 by writeToParcel; any other int read back here gives false.
            response.success = in.readInt() == 1;
            return response;
        }

        @Override
        public SoapResponse[] newArray(int size) {
            return new SoapResponse[size];
        }
    };

    private boolean success;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Content is never inspected; the loop only moves the parser past the element so the
        // caller resumes after it.
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            event = parser.next();
        }
        // Reached only if the loop returns normally. If next() throws, success keeps its default
        // false.
        success = true;
    }

    public boolean isSuccess() {
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
