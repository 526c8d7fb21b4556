package epic.mychart.android.library.appointments.Models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;

import java.util.Date;

/**
 * An appointment of a patient, known by its CSN, and when it is. A video appointment also has its
 * DAT (the server's key for the visit's contact), visit type, provider and organization.
 */
public class Appointment implements Parcelable {
    public static final Parcelable.Creator<Appointment> CREATOR = new Parcelable.Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            String csn = in.readString();
            long time = in.readLong();
            Appointment appointment = new Appointment(csn, time == Long.MIN_VALUE ? null : new Date(time));
            appointment.dat = in.readString();
            appointment.visitType = new VisitType(in.readString());
            appointment.provider = in.readParcelable(Provider.class.getClassLoader());
            appointment.organization = in.readParcelable(OrganizationInfo.class.getClassLoader());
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
    private VisitType visitType = new VisitType(null);
    private Provider provider = new Provider();
    private OrganizationInfo organization = new OrganizationInfo();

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(csn);
        dest.writeLong(date == null ? Long.MIN_VALUE : date.getTime());
        dest.writeString(dat);
        dest.writeString(visitType.name);
        dest.writeParcelable(provider, flags);
        dest.writeParcelable(organization, flags);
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
            return name;
        }
    }
}
