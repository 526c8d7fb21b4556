/*
 * One member of a patient's care team: id, name, role and specialty, fixed when it is built.
 * CareTeamList builds these from XML, and they travel in Bundles as Parcelables. writeToParcel
 * writes the four strings in the order id, name, role, specialty, and CREATOR reads them back in
 * that same order.
 */
package epic.mychart.android.library.careteam;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.api.general.IWPProvider;

/**
 * A member of a patient's care team.
 */
public class CareTeamProvider implements IWPProvider, Parcelable {
    public static final Creator<CareTeamProvider> CREATOR = new Creator<CareTeamProvider>() {
        @Override
        public CareTeamProvider createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads land in the constructor's
            // order id, name, role, specialty, matching writeToParcel.
            return new CareTeamProvider(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CareTeamProvider[] newArray(int size) {
            return new CareTeamProvider[size];
        }
    };

    private final String id;
    private final String name;
    private final String role;
    private final String specialty;

    /**
     * The constructor is package-private, so providers are built only in this package, by the XML
     * parsing and by CREATOR.
     */
    CareTeamProvider(String id, String name, String role, String specialty) {
        this.id = id;
        this.name = name;
        this.role = role;
        this.specialty = specialty;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getSpecialty() {
        return specialty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
        out.writeString(role);
        out.writeString(specialty);
    }
}
