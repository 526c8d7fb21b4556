/*
 * Holds one flowsheet row's settings, filled by parseXml from the server's XML or by readFrom from
 * a Parcel. Ten yes/no settings share one boolean array whose slots follow the order of FLAGS, and
 * the is... getters read that array by fixed index. writeToParcel and readFrom handle the fields
 * in the same order, and the copy constructor uses that pair to copy a row.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.graphics.GraphView;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A row of a flowsheet: what is measured, its unit, the type and allowed range of its values and
 * how it is shown.
 */
public class FlowsheetRow implements IParcelable {
    /** The row's yes/no settings, each read from the element of the same name. */
    private static final List<String> FLAGS = Arrays.asList("isgraphable", "issortable", "ishidden", "isfavorite",
            "isdisplayed", "isrequired", "iseditable", "iscommentable", "istrending", "isdetailed");

    private String id;
    private String title;
    private String label;
    private String unitText;
    private String referenceRange;
    private int priority;
    private int sortIndex;
    private GraphView.ChartType chartType = GraphView.ChartType.LINE;
    private FlowsheetValueType valueType = FlowsheetValueType.NUMERIC;
    /**
     * -Double.MAX_VALUE is the most negative finite double, not Double.MIN_VALUE (the smallest
     * positive one), so a row without minvalue or maxvalue elements puts no limit on values.
     */
    private double minValue = -Double.MAX_VALUE;
    private double maxValue = Double.MAX_VALUE;
    /**
     * One slot per FLAGS entry, all false until parsed.
     */
    private boolean[] flags = new boolean[FLAGS.size()];
    /**
     * parseXml appends to this list, so each options element adds to the items already held.
     */
    private final List<CustomListOption> options = new ArrayList<>();

    public static final Parcelable.Creator<FlowsheetRow> CREATOR = new Parcelable.Creator<FlowsheetRow>() {
        public FlowsheetRow createFromParcel(Parcel in) {
            return new FlowsheetRow(in);
        }

        public FlowsheetRow[] newArray(int size) {
            return new FlowsheetRow[size];
        }
    };

    public FlowsheetRow() {
    }

    /**
     * Copies the other row by writing it to a pooled Parcel, rewinding to position 0 so reading
     * starts at the first value, reading it back and recycling the Parcel.
     */
    public FlowsheetRow(FlowsheetRow other) {
        Parcel parcel = Parcel.obtain();
        other.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        readFrom(parcel);
        parcel.recycle();
    }

    private FlowsheetRow(Parcel in) {
        readFrom(in);
    }

    /**
     * Must read in exactly the order writeToParcel writes; a field added to one at another place
     * makes every later value come from the wrong bytes.
     */
    private void readFrom(Parcel in) {
        id = in.readString();
        title = in.readString();
        label = in.readString();
        unitText = in.readString();
        referenceRange = in.readString();
        priority = in.readInt();
        sortIndex = in.readInt();
        chartType = GraphView.ChartType.valueOf(in.readString());
        valueType = FlowsheetValueType.valueOf(in.readString());
        minValue = in.readDouble();
        maxValue = in.readDouble();
        // Fills the existing array; readBooleanArray needs the written length to equal
        // flags.length, which holds because both sides have FLAGS.size() slots.
        in.readBooleanArray(flags);
        in.readTypedList(options, CustomListOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(label);
        dest.writeString(unitText);
        dest.writeString(referenceRange);
        dest.writeInt(priority);
        dest.writeInt(sortIndex);
        // chartType and valueType must be non-null here, as name() is called on them; readFrom
        // turns the names back with valueOf.
        dest.writeString(chartType.name());
        dest.writeString(valueType.name());
        dest.writeDouble(minValue);
        dest.writeDouble(maxValue);
        dest.writeBooleanArray(this.flags);
        dest.writeTypedList(options);
    }

    @Override
    public void parseXml(XmlPullParser xpp, String callingTag) throws XmlPullParserException, IOException {
        int event;
        do {
            event = xpp.next();
            if (event == XmlPullParser.START_TAG) {
                String name = StringUtil.toLowerCase(XmlParserUtil.getTagName(xpp));
                // E.g. <isHidden>true</isHidden> gives ishidden, slot 2, so isHidden() returns
                // true; text other than true, in any case, gives false.
                if (FLAGS.contains(name)) {
                    flags[FLAGS.indexOf(name)] = Boolean.parseBoolean(xpp.nextText().trim());
                    // In a do-while, continue still goes to the while test.
                    continue;
                }
                switch (name) {
                    case "id": id = xpp.nextText(); break;
                    case "name": title = xpp.nextText(); break;
                    case "label": label = xpp.nextText(); break;
                    case "unit": unitText = xpp.nextText(); break;
                    case "referencerange": referenceRange = xpp.nextText(); break;
                    // Bad numbers throw NumberFormatException and unknown enum names
                    // IllegalArgumentException out of parseXml, leaving the fields read before
                    // them set.
                    case "priority": priority = Integer.parseInt(xpp.nextText().trim()); break;
                    case "sortindex": sortIndex = Integer.parseInt(xpp.nextText().trim()); break;
                    case "charttype": chartType = GraphView.ChartType.valueOf(xpp.nextText().trim()); break;
                    case "valuetype": valueType = FlowsheetValueType.valueOf(xpp.nextText().trim()); break;
                    case "minvalue": minValue = Double.parseDouble(xpp.nextText().trim()); break;
                    case "maxvalue": maxValue = Double.parseDouble(xpp.nextText().trim()); break;
                    case "options":
                        options.addAll(XmlParserUtil.readArray(xpp, "CustomListOption", "Options", CustomListOption.class).getItems());
                        break;
                    default: break;
                }
            }
        } while (XmlParserUtil.isInsideTag(xpp, event, callingTag));
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void setName(String name) { this.title = name; }

    public int getPriority() { return priority; }

    public int getSortIndex() { return sortIndex; }

    public void setPosition(int sortIndex) { this.sortIndex = sortIndex; }

    public GraphView.ChartType getChartType() { return chartType; }

    public FlowsheetValueType getValueType() { return valueType; }

    public List<CustomListOption> getOptions() { return options; }

    public String getUnitLabel() { return unitText; }

    public String getLabel() { return label == null ? title : label; }

    public String getReferenceRange() { return referenceRange; }

    public String getUnitText() { return unitText; }

    public double getMinValue() { return minValue; }

    public double getMaxValue() { return maxValue; }

    /**
     * Slot indexes follow FLAGS (0 is isgraphable, 9 is isdetailed), so reordering FLAGS changes
     * what these getters return.
     */
    public boolean isGraphable() { return flags[0]; }

    public boolean isSortable() { return flags[1]; }

    public boolean isHidden() { return flags[2]; }

    public boolean isFavorite() { return flags[3]; }

    public boolean isDisplayed() { return flags[4]; }

    public boolean isRequired() { return flags[5]; }

    public boolean isEditable() { return flags[6]; }

    public boolean isCommentable() { return flags[7]; }

    public boolean isTrending() { return flags[8]; }

    public boolean isDetailed() { return flags[9]; }
}
