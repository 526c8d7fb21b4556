package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.graphics.GraphView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A flowsheet row that holds the list of readings for a given row
 *
 */
public class FlowsheetRowWithReadings implements IParcelable {
    private final FlowsheetRow row;
    private final List<FlowsheetReading> readings;

    /**
     * Create new empty FlowsheetRowWithReadings
     */
    public FlowsheetRowWithReadings() {
        row = new FlowsheetRow();
        readings = new ArrayList<>();
    }

    public FlowsheetRowWithReadings(FlowsheetRow row) {
        // The row is copied, so later changes to the argument do not show up in this object.
        this.row = new FlowsheetRow(row);
        this.readings =  new ArrayList<>();
    }


    /**
     * Create new FlowsheetRowWithReadings based off of another
     * @param readings Other FlowsheetRowWithReadings to base new one off of
     */
    public FlowsheetRowWithReadings(FlowsheetRowWithReadings readings) {
        row = new FlowsheetRow(readings.getRow());
        // A shallow copy: the list is new but still shares the same FlowsheetReading objects.
        this.readings = new ArrayList<>(readings.getReadings());
    }


    /**
     * Create FlowsheetRowWithReadings from Parcel
     * @param in Parcel to create FlowsheetRowWithReadings with
     */
    public FlowsheetRowWithReadings(Parcel in)
    {
        // Must match writeToParcel order: the row parcelable first, then the reading list.
        row = in.readParcelable(FlowsheetRow.class.getClassLoader());
        readings = new ArrayList<>();
        in.readList(readings, FlowsheetReading.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlowsheetRowWithReadings> CREATOR = new FlowsheetRowWithReadingsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(row, flags);
        dest.writeList(readings);
    }

    /**
     * Item id
     */
    public String getId() { return row.getId(); }

    /**
     * The title to display to the user
     */
    protected void setTitle(String title) {
        row.setTitle(title);
    }

    /**
     * The priority of the row which the server uses to determine the ordering of the row
     */
    public int getPriority() {
        return row.getPriority();
    }

    /**
     * The sort index of the row which determines order of the flowsheet rows in the list
     */
    int getSortIndex() {
        return row.getSortIndex();
    }

    /**
     * Returns type of chart to be displayed for the data
     */
    GraphView.ChartType getChartType()
    {
        return row.getChartType();
    }

    /**
     * The units of the row
     * This is used to create the first row of the chart
     */
    String getUnitLabel() { return row.getUnitLabel(); }

    /**
     * Create a copy of this object
     */
    FlowsheetRowWithReadings copy() {
        FlowsheetRowWithReadings newReading = new FlowsheetRowWithReadings(this);
        // The copy constructor has already copied the readings, so this replaces them with another
        // shallow copy of the same objects. Readings stay shared between the two rows.
        List<FlowsheetReading> readings = new ArrayList<>(getReadings().size());
        readings.addAll(getReadings());
        newReading.replaceReadings(readings);
        return newReading;
    }

    /**
     * Returns row label
     *
     * Row label should contain all necessary information to uniquely identify
     * the row, including flowsheet, group information \u2013 everything that is
     * displayed in the row header popup, except unit.
     */
    String getLabel() { return row.getLabel(); }

    /**
     * Reference range
     */
    String getReferenceRange() { return row.getReferenceRange(); }

    /**
     * Count of unique readings
     */
    int getReadingCount() { return getReadings().size(); }

    /**
     * List of readings
     */
    List<FlowsheetReading> getReadings() { return readings; }

    /**
     * Flowsheet row component associated with the row
     */
    FlowsheetRow getRow() { return row; }

    /**
     * The unit text for this row
     */
    String getUnitText() { return row.getUnitText(); }

    /**
     * minimum value specified by the server for this row.
     */
    double getMinValue() { return row.getMinValue(); }

    /**
     * maximum value specified by the server for this row.
     */
    double getMaxValue() { return row.getMaxValue(); }


    /**
     * Whether or not this row and its represented flowsheet row objects have any readings.
     */
    public boolean hasReadings() { return readings.size() > 0; }

    /**
     * Can we make a graph for the rows?
     */
    boolean isGraphable() { return row.isGraphable(); }

    /**
     * Can we sort the rows based on a particular reading?
     */
    boolean isSortable() { return row.isSortable(); }

    /**
     * Is this row hidden when the flowsheet is displayed in oversized text?
     */
    boolean isHidden() { return row.isHidden(); }

    /**
     * The row was flagged as one of the favorite rows
     */
    boolean isFavorite() { return row.isFavorite(); }

    /**
     * True if we should display the row if the flowsheet is displayed in oversized text
     */
    boolean isDisplayed() { return row.isDisplayed(); }

    /**
     * Indicates that this field is required to have a value during Data Entry
     */
    boolean isRequired() { return row.isRequired(); }

    /**
     * Indicates that all values for the row have same underlying value type
     */
    boolean isEditable() { return row.isEditable(); }

    /**
     * Can we associate a comment when adding an entered value for the row?
     */
    boolean isCommentable() { return row.isCommentable(); }

    /**
     * Should we display trending data on the Data Audit screen for the row?
     */
    boolean isTrending() { return row.isTrending(); }

    /**
     * Does the feature for the row have more information pertaining to a logical grouping in the IP?
     */
    boolean isDetailed() { return row.isDetailed(); }

    /**
     * Add a reading to this row
     */
    void addReading(final FlowsheetReading reading) {
        // Appends straight to the backing list that getReadings returns; no duplicate check is
        // made.
        getReadings().add(reading);
    }

    /**
     * Set flowsheet row id
     */
    void setId(final String id) {
        row.setId(id);
    }

    /**
     * Title of the row
     */
    String getTitle() {
        return row.getTitle();
    }

    /**
     * Set flowsheet row name
     */
    void setName(final String name) {
        row.setName(name);
    }


    /**
     * Set flowsheet row Sort Index
     */
    public void setPosition(final int sortIndex) {
        row.setPosition(sortIndex);
    }

    /**
     * Clear any readings associated with the row
     */
    void clearReadings() {
        getReadings().clear();
    }

    /**
     * Set the flowsheet row readings
     * This is only used in conjunction with clear
     */
    void replaceReadings(final List<FlowsheetReading> readings) {
        // Clearing before adding lets a caller pass this.readings's own copy. Passing the same
        // list instance would leave it empty.
        this.readings.clear();
        this.readings.addAll(readings);
    }

    /**
     * Reads nothing from XML for this type
     *
     * @param xpp XML pull parser
     * @param callingTag Tag to stop deserialization on
     */
    @Override
    public void parseXml(XmlPullParser xpp, String callingTag) throws XmlPullParserException, IOException {}
}
