package epic.mychart.android.library.appointments.Models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * An appointment of a patient, known by its CSN, and when it is.
 */
public class Appointment implements Parcelable {
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            String csn = in.readString();
            long time = in.readLong();
            return new Appointment(csn, time == Long.MIN_VALUE ? null : new Date(time));
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    private final String csn;
    private final Date date;

    public Appointment(String csn, Date date) {
        this.csn = csn;
        this.date = date;
    }

    public String getCsn() {
        return csn;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
