package epic.mychart.android.library.appointments.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.TimeZone;

/**
 * An appointment of a patient, known by its CSN, and when it is.
 */
public class Appointment implements Parcelable {
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            String csn = in.readString();
            long time = in.readLong();
            Appointment appointment = new Appointment(csn, time == Long.MIN_VALUE ? null : new Date(time));
            String zone = in.readString();
            appointment.setVisit(in.readString(), in.readString(), zone == null ? null : TimeZone.getTimeZone(zone),
                    (Provider) in.readParcelable(Provider.class.getClassLoader()), (Department) in.readParcelable(Department.class.getClassLoader()),
                    (BigDecimal) in.readSerializable());
            return appointment;
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    private final String csn;
    private final Date date;
    private String dat;
    private String visitTypeName;
    private TimeZone timeZone;
    private Provider provider;
    private Department department;
    private BigDecimal copayAmount;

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

    /**
     * Sets what the visit is: its DAT (the contact's key for payments), its type, time zone,
     * provider, department and the copay due for it (null for none).
     */
    public void setVisit(String dat, String visitTypeName, TimeZone timeZone, Provider provider, Department department, BigDecimal copayAmount) {
        this.dat = dat;
        this.visitTypeName = visitTypeName;
        this.timeZone = timeZone;
        this.provider = provider;
        this.department = department;
        this.copayAmount = copayAmount;
    }

    public String getDat() {
        return dat;
    }

    public VisitType getVisitType() {
        return new VisitType(visitTypeName);
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Provider getProvider() {
        return provider;
    }

    public Department getDepartment() {
        return department;
    }

    /**
     * @return the copay due for the visit, or null
     */
    public Copay getCopay() {
        return copayAmount == null ? null : new Copay(copayAmount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeString(timeZone == null ? null : timeZone.getID());
        dest.writeString(dat);
        dest.writeString(visitTypeName);
        dest.writeParcelable(provider, flags);
        dest.writeParcelable(department, flags);
        dest.writeSerializable(copayAmount);
    }

    /**
     * The type of a visit, such as an office visit.
     */
    public static class VisitType {
        private final String name;

        VisitType(String name) {
            this.name = name;
        }

        public String getDisplayName(Context context) {
            return name == null ? "" : name;
        }
    }

    /**
     * The copay due for a visit.
     */
    public static class Copay {
        private final BigDecimal amount;

        Copay(BigDecimal amount) {
            this.amount = amount;
        }

        public BigDecimal getAmount() {
            return amount;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
