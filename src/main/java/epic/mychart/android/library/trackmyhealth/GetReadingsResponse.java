package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Response object containing information request by flowsheet get reading requests
 * It includes all of the readings and the paging information
 *
 */
public class GetReadingsResponse implements IParcelable {
    private final List<String> dates = new ArrayList<>();
    private boolean moreData;
    private boolean success;
    private final List<String> instants = new ArrayList<>();
    private Date nextEndInstant;
    private final List<FlowsheetReading> readings;

    /**
     * Create empty GetReadingsResponse
     */
    public GetReadingsResponse() {
        readings = new ArrayList<>();
    }

    /**
     * Create GetReadingsResponse from Parcel
     * @param in Parcel to create GetReadingsResponse with
     */
    public GetReadingsResponse(Parcel in) {
        // A parcel-built response holds a LinkedList while a parsed one holds an ArrayList;
        // callers should rely only on the List interface.
        readings = new LinkedList<>();
        in.readList(dates, String.class.getClassLoader());
        // Index 0 is success and index 1 is moreData; the order must match writeToParcel.
        boolean[] temp = new boolean[2];
        in.readBooleanArray(temp);
        success = temp[0];
        moreData = temp[1];
        in.readList(instants, String.class.getClassLoader());
        // The time may be null in the parcel, matching what writeToParcel writes.
        nextEndInstant = (Date) in.readSerializable();
        in.readList(readings, FlowsheetReading.class.getClassLoader());
    }

    public static final Parcelable.Creator<GetReadingsResponse> CREATOR = new GetReadingsResponseCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(dates);
        dest.writeBooleanArray(new boolean[] {success, moreData});
        dest.writeList(instants);
        // nextEndInstant is only set when the response had a non-blank NextEndInstant tag;
        // otherwise it is null and is written as null.
        dest.writeSerializable(nextEndInstant);
        dest.writeList(readings);
    }

    /** Status of the request. True if the returned status is SUCCESS */
    boolean isSuccess() { return success; }

    /** If true, means there is at least one more reading to retrieve */
    boolean isMoreData() { return moreData; }

    /** Next end instant returned by the server */
    Date getNextEndInstant() { return nextEndInstant; }

    /** Readings returned by the request */
    List<FlowsheetReading> getReadings() { return readings; }

    /**
     * Set whether there is more reading data to be retrieved
     * @param moreData are there more data
     */
    private void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    /**
     * Set success of request
     * @param success was the request successful
     */
    private void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Set the next end instant
     * @param instant Next end instant returned by the server
     */
    private void setNextEndInstant(Date instant) {
        nextEndInstant = instant;
    }

    /**
     * Replace array of readings with new array
     * @param readings New array of readings to clear response readings and use for itself
     */
    private void replaceReadings(final List<FlowsheetReading> readings) {
        this.readings.clear();
        this.readings.addAll(readings);
    }

    /**
     * Deserialize readings response from XML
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
                    case "nextendinstant":
                        String nextEndInstantStr = xpp.nextText();
                        // A blank or missing instant keeps the previous value, which is null for a
                        // new response.
                        if (!StringUtils.isNullOrWhiteSpace(nextEndInstantStr)) {
                            setNextEndInstant(DateFormatter.parseInstant(nextEndInstantStr));
                        }
                        break;
                    case "dates":
                        XmlParserUtil.readStringCollection(xpp, event, dates, "Dates");
                        break;
                    case "instants":
                        XmlParserUtil.readStringCollection(xpp, event, instants, "Instants");
                        break;
                    case "hasmoredata":
                        setMoreData(Boolean.parseBoolean(xpp.nextText()));
                        break;
                    case "status":
                        setSuccess("SUCCESS".equalsIgnoreCase(xpp.nextText()));
                        break;
                    case "readings":
                        // There is no break here, so control falls into default, which only
                        // breaks.
                        replaceReadings(XmlParserUtil.readArray(xpp, "FlowsheetReading", "Readings", FlowsheetReading.class).getItems());
                    default:
                        break;
                }
            }
        }
        while (XmlParserUtil.isInsideTag(xpp, event, callingTag));
    }
}
