/*
 * Immutable id and name pair for a department, passed between components as a Parcelable.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A department of the organization, where a provider sees patients.
 */
public class Department implements Parcelable {
    public static final Parcelable.Creator<Department> CREATOR = new Parcelable.Creator<Department>() {
        @Override
        public Department createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes the id.
            // This matches writeToParcel, which writes the id before the name.
            return new Department(in.readString(), in.readString());
        }

        @Override
        public Department[] newArray(int size) {
            return new Department[size];
        }
    };

    /**
     * Either may be null, for example when a parsed element lacked the department children.
     */
    private final String id;
    private final String name;

    public Department(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
