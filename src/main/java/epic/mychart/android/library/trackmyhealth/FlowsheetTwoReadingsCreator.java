/*
 * Parcel creator for FlowsheetTwoReadings: each object is rebuilt by the class's Parcel
 * constructor.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes {@link FlowsheetTwoReadings} objects from Parcels.
 */
class FlowsheetTwoReadingsCreator implements Parcelable.Creator<FlowsheetTwoReadings> {
    @Override
    public FlowsheetTwoReadings createFromParcel(Parcel in) {
        return new FlowsheetTwoReadings(in);
    }

    @Override
    public FlowsheetTwoReadings[] newArray(int size) {
        // The array starts with every slot null, for Parcel to fill.
        return new FlowsheetTwoReadings[size];
    }
}
