/*
 * Wraps a pharmacy id so it can travel in a Parcel: writeToParcel writes the id alone and CREATOR
 * reads it back into a new Pharmacy.
 */
package epic.mychart.android.library.medications;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A pharmacy a refill is sent to.
 */
public class Pharmacy implements Parcelable {
    public static final Parcelable.Creator<Pharmacy> CREATOR = new Parcelable.Creator<Pharmacy>() {
        @Override
        public Pharmacy createFromParcel(Parcel in) {
            // Reads the single string writeToParcel wrote; any added field must be written and
            // read in the same order.
            return new Pharmacy(in.readString());
        }

        @Override
        public Pharmacy[] newArray(int size) {
            return new Pharmacy[size];
        }
    };

    private final String id;

    public Pharmacy(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
