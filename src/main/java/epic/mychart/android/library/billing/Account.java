/*
 * Immutable holder of one billing account's number, name and service area, which can be passed
 * between screens in a Parcel. The three strings are written and read back in one fixed order: id,
 * name, service area. Any of them may be null, since writeString and readString carry nulls.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A billing account: its number, the name on it and the service area that bills it.
 */
public class Account implements Parcelable {
    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three reads land in id, name and
            // serviceArea in turn, matching the order of writeToParcel.
            return new Account(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    private final String id;
    private final String name;
    private final String serviceArea;

    public Account(String id, String name, String serviceArea) {
        this.id = id;
        this.name = name;
        this.serviceArea = serviceArea;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(serviceArea);
    }

    @Override
    public int describeContents() {
        // 0, because the contents hold no file descriptors.
        return 0;
    }
}
