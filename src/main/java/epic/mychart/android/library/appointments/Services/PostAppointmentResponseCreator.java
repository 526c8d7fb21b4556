/*
 * Parcel creator for PostAppointmentResponse. Reading is left wholly to that class's Parcel
 * constructor, so that constructor sets the order in which fields are read.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link PostAppointmentResponse} back from a Parcel.
 */
public class PostAppointmentResponseCreator implements Parcelable.Creator<PostAppointmentResponse> {
    @Override
    public PostAppointmentResponse createFromParcel(Parcel in) {
        return new PostAppointmentResponse(in);
    }

    @Override
    public PostAppointmentResponse[] newArray(int size) {
        // Returns an array of nulls of the given size, as Parcelable.Creator requires.
        return new PostAppointmentResponse[size];
    }
}
