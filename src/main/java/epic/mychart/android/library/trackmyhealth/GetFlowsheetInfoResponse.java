package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Get the information associated to a flowsheet
 *
 */

public class GetFlowsheetInfoResponse implements IParcelable {
    private boolean success;
    private Flowsheet flowsheet;

    /** Create new GetFlowsheetInfoResponse object */
    public GetFlowsheetInfoResponse() {
        flowsheet = new Flowsheet();
    }

    /**
     * Create GetFlowsheetInfoResponse from Parcel
     * @param in Parcel to create GetFlowsheetInfoResponse with
     */
    public GetFlowsheetInfoResponse(Parcel in) {
        // The flag is stored as a one-element boolean array, matching writeToParcel.
        boolean[] temp = new boolean[1];
        in.readBooleanArray(temp);
        success = temp[0];
        flowsheet = in.readParcelable(Flowsheet.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetFlowsheetInfoResponse> CREATOR = new GetFlowsheetInfoResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[] {success});
        dest.writeParcelable(flowsheet, flags);
    }

    /** Status of the request. True if the returned status is SUCCESS */
    boolean isSuccess() { return success; }

    /** Flowsheet object contain server provided data */
    Flowsheet getFlowsheet() { return flowsheet; }

    /**
     * Set success of request
     */
    private void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Deserialize flowsheet info response from XML
     *
     * @param xpp XML pull parser
     * @param callingTag The Tag/Element to stop deserialization on
     */
    @Override
    public void parseXml(XmlPullParser xpp, String callingTag) throws XmlPullParserException, IOException {
        int event;
        String name;
        do {
            event = xpp.next();

            if(event == XmlPullParser.START_TAG) {
                name = StringUtil.toLowerCase(XmlParserUtil.getTagName(xpp));

                switch(name) {
                    case "status":
                        // Any status other than SUCCESS, ignoring case, counts as failure,
                        // including an empty one.
                        setSuccess("SUCCESS".equalsIgnoreCase(xpp.nextText()));
                        break;
                    case "flowsheet":
                        // The flowsheet parses its own subtree up to the closing "Flowsheet" tag,
                        // then control returns here.
                        flowsheet.parseXml(xpp, "Flowsheet");
                        break;
                    default:
                        break;
                }
            }
        }
        while (XmlParserUtil.isInsideTag(xpp, event, callingTag));
    }

}
