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
 * Flowsheet row group object
 *
 */
public class FlowsheetRowGroup implements IParcelable {
    private String id;
    private String name;
    private final List<String> rowIds = new ArrayList<>();

    /**
     * Create empty FlowsheetRowGroup
     */
    public FlowsheetRowGroup() { }


    /**
     * Create FlowsheetRowGroup from Parcel
     * @param in Parcel to create FlowsheetRowGroup with
     */
    public FlowsheetRowGroup(Parcel in) {
        // Read order must match writeToParcel exactly: id, name, then the row id list.
        id = in.readString();
        name = in.readString();
        in.readStringList(rowIds);
    }

    public static final Parcelable.Creator<FlowsheetRowGroup> CREATOR = new FlowsheetRowGroupCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeStringList(rowIds);
    }

    /**
     * Get name of group
     */
    String getName() { return name; }

    /**
     * Set id of group
     */
    void setId(final String id) { this.id = id; }

    /**
     * Set name of group
     */
    void setName(final String name) { this.name = name; }

    /**
     * List of rowIds for grouping
     */
    List<String> getRowIds() { return rowIds; }

    /**
     * Get index of rowId
     * @param rowId RowId to get index of
     */
    public int indexOfRowId(String rowId) {
        return rowIds.indexOf(rowId);
    }

    /**
     * Remove row at index
     * @param index Index to remove row at
     */
    public void removeRowAt(int index) {
        // Only an index past the end is ignored; a negative index still throws from List.remove.
        if (index >= rowIds.size()) {
            return;
        }
        rowIds.remove(index);
    }

    /**
     * Test whether the group is representative of the default group, rows not associated with any of the IP's groups
     * @return Whether group is unassigned
     */
    boolean isUnassigned() {
        // The unassigned group has the id -1
        return getId().equals("-1");
    }

    /**
     * Id of group
     */
    String getId() {
        return id;
    }

    /**
     * Deserialize group from XMl
     *
     * @param xpp XML pull parser
     * @param callingTag Tag to stop deserialization on
     */
    @Override
    public void parseXml(XmlPullParser xpp, String callingTag) throws XmlPullParserException, IOException {
        int event;
        String name;

        do {
            event = xpp.next();

            if (event == XmlPullParser.START_TAG) {
                name = StringUtil.toLowerCase(XmlParserUtil.getTagName(xpp));

                // Tag names are lowercased before matching, so "RowIDs" matches the "rowids" case;
                // unknown tags are skipped.
                switch (name) {
                    case "id":
                        setId(xpp.nextText());
                        break;
                    case "name":
                        setName(xpp.nextText());
                        break;
                    case "rowids":
                        XmlParserUtil.readStringCollection(xpp, event, rowIds, "RowIDs");
                        break;
                }
            }
        } while (XmlParserUtil.isInsideTag(xpp, event, callingTag));
    }
}
