/*
 * Reads a schedulable provider from its XML element and moves it between components as a
 * Parcelable. parseXml collects the id, name, specialty and two department values, then builds the
 * Department once the element ends. writeToParcel and the CREATOR move the same four fields in the
 * same order, with the Department nested as its own Parcelable.
 */
package epic.mychart.android.library.sharedmodel;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.utilities.XmlParserUtil;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A provider the patient can see, with the department where the provider sees patients; read from
 * a {@code <Provider>} element of the server's answers.
 */
public class Provider implements Parcelable, XmlParserUtil.XmlReadable {
    public static final Parcelable.Creator<Provider> CREATOR = new Parcelable.Creator<Provider>() {
        @Override
        public Provider createFromParcel(Parcel in) {
            Provider provider = new Provider();
            provider.id = in.readString();
            provider.name = in.readString();
            provider.specialty = in.readString();
            // Needs Department's class loader to rebuild the nested Parcelable. It is read last
            // because writeToParcel writes it last.
            provider.department = in.readParcelable(Department.class.getClassLoader());
            return provider;
        }

        @Override
        public Provider[] newArray(int size) {
            return new Provider[size];
        }
    };

    /**
     * All null until parseXml or the CREATOR fills them; no other code sets them.
     */
    private String id;
    private String name;
    private String specialty;
    private Department department;

    @Override
    public void parseXml(XmlPullParser parser, String tagName) throws XmlPullParserException, IOException {
        // Held locally because Department is immutable and needs both values at once.
        String departmentId = null;
        String departmentName = null;
        int event = parser.next();
        while (XmlParserUtil.isInsideTag(parser, event, tagName)) {
            if (event == XmlPullParser.START_TAG) {
                // Matching is case-sensitive, so ID sets the id but Id does not; unrecognized
                // children are passed over.
                switch (XmlParserUtil.getTagName(parser)) {
                    case "ID":
                        id = parser.nextText();
                        break;
                    case "Name":
                        name = parser.nextText();
                        break;
                    case "Specialty":
                        specialty = parser.nextText();
                        break;
                    case "DepartmentID":
                        departmentId = parser.nextText();
                        break;
                    case "DepartmentName":
                        departmentName = parser.nextText();
                        break;
                    default:
                        break;
                }
            }
            event = parser.next();
        }
        // Always built, so a parsed provider's department is non-null even without department
        // children. ScheduleStartActivity's rows call getDepartment().getName() on it.
        department = new Department(departmentId, departmentName);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecialty() {
        return specialty;
    }

    public Department getDepartment() {
        return department;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(specialty);
        dest.writeParcelable(department, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
