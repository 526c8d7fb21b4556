/*
 * Rebuilds PatientAccess objects from a parcel through PatientAccess's own parcel constructor, and
 * sizes arrays of them.
 */
package epic.mychart.android.library.general;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientAccessCreator implements Parcelable.Creator<PatientAccess> {
    @Override
    public PatientAccess createFromParcel(Parcel in) {
        return new PatientAccess(in);
    }

    @Override
    public PatientAccess[] newArray(int size) {
        return new PatientAccess[size];
    }
}
