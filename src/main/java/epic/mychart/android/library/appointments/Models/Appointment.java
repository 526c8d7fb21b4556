package epic.mychart.android.library.appointments.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.TimeZone;

/**
 * An appointment of a patient, known by its CSN, and when it is. A video appointment also has its
 * DAT (the server's key for the visit's contact), visit type, provider and organization.
 */
public class Appointment implements Parcelable {
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            // Reads must follow writeToParcel field by field, in the same order.
            String csn = in.readString();
            long time = in.readLong();
            // Long.MIN_VALUE is how writeToParcel marks a null date, so a real date at that
            // instant would read back as null.
            Appointment appointment = new Appointment(csn, time == Long.MIN_VALUE ? null : new Date(time));
            appointment.dat = in.readString();
            // The visit type is never null after reading; a null name gives a VisitType with a
            // null name.
            appointment.visitType = new VisitType(in.readString());
            appointment.provider = in.readParcelable(Provider.class.getClassLoader());
            appointment.organization = in.readParcelable(OrganizationInfo.class.getClassLoader());
            String zone = in.readString();
            // The zone travels as its ID, and null stays null.
            appointment.timeZone = zone == null ? null : TimeZone.getTimeZone(zone);
            appointment.department = in.readParcelable(Department.class.getClassLoader());
            appointment.copayAmount = (BigDecimal) in.readSerializable();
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
    /**
     * These defaults keep getVisitType and getProvider non-null for the plain constructor, and
     * hasProvider calls getId on the provider.
     */
    private VisitType visitType = new VisitType(null);
    private Provider provider = new Provider();
    private OrganizationInfo organization = new OrganizationInfo();
    private TimeZone timeZone;
    private Department department;
    private BigDecimal copayAmount;

    public Appointment(String csn, Date date) {
        this.csn = csn;
        this.date = date;
    }

    /**
     * A video appointment.
     *
     * @param provider the provider, or an empty one for a visit without (a test video)
     */
    public Appointment(String csn, String dat, String visitTypeName, Provider provider, OrganizationInfo organization) {
        // A video appointment has no date, and writeToParcel writes the Long.MIN_VALUE marker for
        // it.
        this(csn, null);
        this.dat = dat;
        this.visitType = new VisitType(visitTypeName);
        this.provider = provider;
        this.organization = organization;
    }

    public String getCsn() {
        return csn;
    }

    public Date getDate() {
        return date;
    }

    public String getDat() {
        return dat;
    }

    public VisitType getVisitType() {
        return visitType;
    }

    /**
     * @return the provider; empty (no id or name) when the appointment has none
     */
    public Provider getProvider() {
        return provider;
    }

    /**
     * @return whether the appointment is with a provider, false for a test video
     */
    public boolean hasProvider() {
        return provider.getId() != null;
    }

    public OrganizationInfo getOrganization() {
        return organization;
    }

    /**
     * Sets what the visit is: its DAT (the contact's key for payments), its type, time zone,
     * provider, department and the copay due for it (null for none).
     */
    public void setVisit(String dat, String visitTypeName, TimeZone timeZone, Provider provider, Department department, BigDecimal copayAmount) {
        this.dat = dat;
        this.visitType = new VisitType(visitTypeName);
        this.timeZone = timeZone;
        // A null provider becomes an empty one, so hasProvider reports false instead of failing.
        this.provider = provider == null ? new Provider() : provider;
        this.department = department;
        this.copayAmount = copayAmount;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public Department getDepartment() {
        return department;
    }

    /**
     * @return the copay due for the visit, or null
     */
    public Copay getCopay() {
        // A new Copay is made on each call; it is null when no copay was set.
        return copayAmount == null ? null : new Copay(copayAmount);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        // Null is written as Long.MIN_VALUE because a long cannot hold null.
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeString(dat);
        dest.writeString(visitType.name);
        dest.writeParcelable(provider, flags);
        dest.writeParcelable(organization, flags);
        // Only the zone ID is written; the reader rebuilds the zone with TimeZone.getTimeZone.
        dest.writeString(timeZone == null ? null : timeZone.getID());
        dest.writeParcelable(department, flags);
        dest.writeSerializable(copayAmount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The kind of visit, such as Video Visit, by the organization's name for it.
     */
    public static final class VisitType {
        private final String name;

        VisitType(String name) {
            this.name = name;
        }

        public String getDisplayName(Context context) {
            // A null name shows as an empty string.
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
}
