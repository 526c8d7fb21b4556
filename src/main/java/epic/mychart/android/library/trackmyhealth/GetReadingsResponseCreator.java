/*
 * Recreates GetReadingsResponse objects from a Parcel, each one through the response's Parcel
 * constructor.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes {@link GetReadingsResponse} objects from Parcels.
 */
class GetReadingsResponseCreator implements Parcelable.Creator<GetReadingsResponse> {
    @Override
    public GetReadingsResponse createFromParcel(Parcel in) {
        return new GetReadingsResponse(in);
    }

    @Override
    public GetReadingsResponse[] newArray(int size) {
        // All slots of the returned array are null until Parcel fills them.
        return new GetReadingsResponse[size];
    }
}
