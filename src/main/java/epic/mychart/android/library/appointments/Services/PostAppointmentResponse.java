/*
 * Holds the server's reply after an appointment is posted: a success flag, a timeout flag and a
 * CSN string. The object is filled either by parseXml from a pull parser or by the Parcel
 * constructor. parseXml walks child elements until the given end tag and matches names without
 * regard to case. writeToParcel and the Parcel constructor must keep the same layout: one
 * two-element boolean array holding success then didTimeout, followed by the CSN string.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PostAppointmentResponse implements IParcelable {
  public static final Parcelable.Creator<PostAppointmentResponse> CREATOR = new PostAppointmentResponseCreator();
  private boolean success;
  private boolean didTimeout;
  private String csn;
  public PostAppointmentResponse() {
  }

  @Override
  public void parseXml(XmlPullParser xmlPullParser, String endTagName) throws XmlPullParserException, IOException {
    // The parser is advanced before the first test, so the caller must already have consumed the
    // opening tag; elements with any other name are passed over.
    int eventType = xmlPullParser.next();
    while (XmlParserUtil.isInsideTag(xmlPullParser, eventType, endTagName)) {
      if (eventType == XmlPullParser.START_TAG) {
        String name = XmlParserUtil.getTagName(xmlPullParser);
        if (name.equalsIgnoreCase("CSN")) {
          setCsn(xmlPullParser.nextText());
        } else if (name.equalsIgnoreCase("DidTimeout")) {
          // Boolean.valueOf gives true only for the text "true" in any case; any other text,
          // including an empty element, leaves the flag false.
          setDidTimeout(Boolean.valueOf(xmlPullParser.nextText()));
        } else if (name.equalsIgnoreCase("Success")) {
          setSuccess(Boolean.valueOf(xmlPullParser.nextText()));
        }
      }
      eventType = xmlPullParser.next();
    }
  }

  /**
   * Sets whether or not the appointment was posted
   */
  public void setSuccess(boolean success) {
    this.success = success;
  }

  /**
   * Gets whether or not the appointment was posted
   */
  public boolean isSuccess() {
    return success;
  }

  /**
   * Adds this object to a parcel
   * @param dest The destination parcel
   * @param flags Any additional flags
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    boolean booleans [] = { success, didTimeout };
    dest.writeBooleanArray(booleans);
    dest.writeString(csn);
  }

  /**
   * Creates this object from a parcel
   * @param in The parcel to pull from
   */
  public PostAppointmentResponse(Parcel in) {
    // The array length must be 2 to match what writeToParcel wrote, because readBooleanArray
    // throws when the stored length differs.
    boolean booleans [] = new boolean[2];
    in.readBooleanArray(booleans);
    success = booleans[0];
    didTimeout = booleans[1];
    csn = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public boolean isDidTimeout() {
    return didTimeout;
  }

  public String getCsn() {
    return csn;
  }
  public void setCsn(String csn) {
    this.csn = csn;
  }
  public void setDidTimeout(boolean didTimeout) {
    this.didTimeout = didTimeout;
  }
}
