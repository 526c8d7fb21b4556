/*
 * Rebuilds FlowsheetRowWithReadings objects from a Parcel by handing the Parcel to their Parcel
 * constructor.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes {@link FlowsheetRowWithReadings} objects from Parcels.
 */
class FlowsheetRowWithReadingsCreator implements Parcelable.Creator<FlowsheetRowWithReadings> {
    @Override
    public FlowsheetRowWithReadings createFromParcel(Parcel in) {
        return new FlowsheetRowWithReadings(in);
    }

    @Override
    public FlowsheetRowWithReadings[] newArray(int size) {
        // Returns an array of the requested size with all slots null, for Parcel to fill.
        return new FlowsheetRowWithReadings[size];
    }
}
