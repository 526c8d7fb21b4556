/*
 * Holds an organization's id, its name and whether it is external, and moves them between
 * components as a Parcelable. All constructors funnel into the three-argument one, with id and
 * name left null when not given.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

/**
 * The organization a record or page belongs to: the user's own, or an external one (another
 * organization whose records the user has linked).
 */
public class OrganizationInfo implements Parcelable {
    public static final Creator<OrganizationInfo> CREATOR = new Creator<OrganizationInfo>() {
        @Override
        public OrganizationInfo createFromParcel(Parcel in) {
            // Reads in the same order that writeToParcel writes. The external flag travels as an
            // int: 1 reads back as true and any other value as false.
            return new OrganizationInfo(in.readString(), in.readString(), in.readInt() == 1);
        }

        @Override
        public OrganizationInfo[] newArray(int size) {
            return new OrganizationInfo[size];
        }
    };

    private String organizationId;
    private String name;
    private boolean isExternal;

    public OrganizationInfo() {
        // Defaults to an organization that is not external, with no id or name.
        this(null, null, false);
    }

    public OrganizationInfo(boolean isExternal) {
        this(null, null, isExternal);
    }

    public OrganizationInfo(@Nullable String organizationId, @Nullable String name, boolean isExternal) {
        this.organizationId = organizationId;
        this.name = name;
        this.isExternal = isExternal;
    }

    public OrganizationInfo(PEOrganizationInfo organization) {
        // Copies the id and the external flag from the PEOrganizationInfo; the name stays null.
        this(organization.getOrganizationID(), null, organization.isExternal());
    }

    @Nullable
    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public boolean isExternalOrganization() {
        return isExternal;
    }

    public void setIsExternal(boolean isExternal) {
        this.isExternal = isExternal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(organizationId);
        dest.writeString(name);
        // Written as 1 or 0 to match the comparison with 1 in createFromParcel.
        dest.writeInt(isExternal ? 1 : 0);
    }
}
