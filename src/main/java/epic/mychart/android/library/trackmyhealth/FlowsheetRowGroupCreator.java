/*
 * Rebuilds FlowsheetRowGroup objects written to a Parcel, through the group's Parcel constructor.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes {@link FlowsheetRowGroup} objects from Parcels.
 */
class FlowsheetRowGroupCreator implements Parcelable.Creator<FlowsheetRowGroup> {
    @Override
    public FlowsheetRowGroup createFromParcel(Parcel in) {
        return new FlowsheetRowGroup(in);
    }

    @Override
    public FlowsheetRowGroup[] newArray(int size) {
        // Gives a new array of the size with every slot null.
        return new FlowsheetRowGroup[size];
    }
}
