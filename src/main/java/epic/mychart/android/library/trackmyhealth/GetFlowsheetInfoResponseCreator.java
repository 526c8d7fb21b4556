/*
 * Recreates GetFlowsheetInfoResponse objects from a Parcel through the response's Parcel
 * constructor, for use within this package.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes {@link GetFlowsheetInfoResponse} objects from Parcels.
 */
class GetFlowsheetInfoResponseCreator implements Parcelable.Creator<GetFlowsheetInfoResponse> {
    @Override
    public GetFlowsheetInfoResponse createFromParcel(Parcel in) {
        return new GetFlowsheetInfoResponse(in);
    }

    @Override
    public GetFlowsheetInfoResponse[] newArray(int size) {
        // A new array of the size, all slots null.
        return new GetFlowsheetInfoResponse[size];
    }
}
