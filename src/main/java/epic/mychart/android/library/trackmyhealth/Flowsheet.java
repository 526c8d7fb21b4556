/*
 * Holds a flowsheet's id, rows and row groups, read from server XML and passed between screens as
 * a Parcelable. parseXml fills the fields from child tags, and getRows combines the two lists into
 * the order the readings form shows.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A flowsheet the patient keeps readings in: its rows and their groups.
 */
public class Flowsheet implements IParcelable {
    private String id;
    /**
     * Rows in the order the XML listed them. parseXml appends to this list rather than replacing
     * it.
     */
    private final List<FlowsheetRow> rows = new ArrayList<>();
    private final List<FlowsheetRowGroup> groups = new ArrayList<>();

    public static final Parcelable.Creator<Flowsheet> CREATOR = new Parcelable.Creator<Flowsheet>() {
        public Flowsheet createFromParcel(Parcel in) {
            return new Flowsheet(in);
        }

        public Flowsheet[] newArray(int size) {
            return new Flowsheet[size];
        }
    };

    public Flowsheet() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, so the two methods must change
     * together.
     */
    private Flowsheet(Parcel in) {
        id = in.readString();
        in.readTypedList(rows, FlowsheetRow.CREATOR);
        in.readTypedList(groups, FlowsheetRowGroup.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(rows);
        dest.writeTypedList(groups);
    }

    @Override
    public void parseXml(XmlPullParser xpp, String callingTag) throws XmlPullParserException, IOException {
        int event;
        // Reads events until isInsideTag reports that callingTag has closed. Tag names are
        // compared in lower case, so the XML's letter case does not matter.
        do {
            event = xpp.next();
            if (event == XmlPullParser.START_TAG) {
                switch (StringUtil.toLowerCase(XmlParserUtil.getTagName(xpp))) {
                    case "id": id = xpp.nextText(); break;
                    case "rows":
                        // Collects the FlowsheetRow items inside the Rows element.
                        rows.addAll(XmlParserUtil.readArray(xpp, "FlowsheetRow", "Rows", FlowsheetRow.class).getItems());
                        break;
                    case "groups":
                        groups.addAll(XmlParserUtil.readArray(xpp, "FlowsheetRowGroup", "Groups", FlowsheetRowGroup.class).getItems());
                        break;
                    default: break;
                }
            }
        } while (XmlParserUtil.isInsideTag(xpp, event, callingTag));
    }

    public String getId() { return id; }

    /** The rows in the order of their groups, then those of no group. */
    List<FlowsheetRow> getRows() {
        List<FlowsheetRow> ordered = new ArrayList<>();
        // A row named by more than one group keeps its first place, and ids that match no row are
        // skipped. For example, groups [r2] and [r1, r2] over rows r1, r2 and r3 give r2, r1, then
        // r3 from the loop below.
        for (FlowsheetRowGroup group : groups) {
            for (String rowId : group.getRowIds()) {
                for (FlowsheetRow row : rows) {
                    if (row.getId().equals(rowId) && !ordered.contains(row)) {
                        ordered.add(row);
                    }
                }
            }
        }
        // Rows that no group names come after the grouped ones, in their list order.
        for (FlowsheetRow row : rows) {
            if (!ordered.contains(row)) {
                ordered.add(row);
            }
        }
        return ordered;
    }
}
