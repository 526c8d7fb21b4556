package epic.mychart.android.library.webapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A query parameter of a web mode that can travel in an Intent. It is the web-session service's
 * parameter, so a list of these is sent as is.
 */
public class Parameter extends com.brivitra.patientengagement.core.mychartweb.Parameter implements Parcelable {
    public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel in) {
            // Reads the name, then the value, in the order writeToParcel writes them; change both
            // together.
            return new Parameter(in.readString(), in.readString());
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };

    public Parameter(String name, String value) {
        super(name, value);
    }

    @Override
    public int describeContents() {
        // No file descriptors travel in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getName());
        dest.writeString(getValue());
    }
}
