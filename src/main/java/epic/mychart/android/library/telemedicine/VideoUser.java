/*
 * Holds a video user's name and password, fixed at construction, and parcels them as two strings.
 */
package epic.mychart.android.library.telemedicine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user name and password the patient signs in to the video portal with, for one visit.
 */
public class VideoUser implements Parcelable {
    public static final Parcelable.Creator<VideoUser> CREATOR = new Parcelable.Creator<VideoUser>() {
        @Override
        public VideoUser createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first string read becomes name and
            // the second password, matching writeToParcel's order.
            return new VideoUser(in.readString(), in.readString());
        }

        @Override
        public VideoUser[] newArray(int size) {
            return new VideoUser[size];
        }
    };

    private final String name;
    private final String password;

    public VideoUser(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(password);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
