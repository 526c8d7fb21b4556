/*
 * Holds a billing summary: whether paperless billing may be cancelled, the paperless status, and
 * lists of bill summaries and past statements. It is filled from XML by parse or from a Parcel by
 * the second constructor. parse lowercases each element name and switches on it, handing the two
 * lists to XmlParserUtil.parseList. The Parcel layout is a three-element boolean array (allow
 * flag, bills null, statements null), then the status name, then one bundle for each list that is
 * present, and the reading constructor must follow that order.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.customobjects.ParcelableList;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BillingAccountsSummary implements IParcelable {
  public static final Parcelable.Creator<BillingAccountsSummary> CREATOR = new BillingAccountsSummaryCreator();
  private boolean allowCancelPaperless;
  private PaperlessStatus paperlessStatus;
  private ParcelableList<Statement> pastStatements;
  private ParcelableList<BillSummary> bills;

  public BillingAccountsSummary() {
  }

  @Override
  public void parse(XmlPullParser xmlPullParser, String endTagName) throws XmlPullParserException, IOException {
    int eventType = xmlPullParser.next();
    while (XmlParserUtil.isWithinTag(xmlPullParser, eventType, endTagName)) {
      if (eventType == XmlPullParser.START_TAG) {
        // Lowercasing with Locale.US keeps matches stable under locales with special case rules;
        // under Turkish, "BILLS" would otherwise become a dotless form that no case matches.
        String name = XmlParserUtil.getElementName(xmlPullParser).toLowerCase(Locale.US);
        switch (name) {
          case "allowcancelpaperless":
            this.setAllowCancelPaperless(Boolean.valueOf(xmlPullParser.nextText()));
            break;
          case "bills":
            // The item tag and the enclosing closing tag are both passed so that parseList knows
            // where the list ends.
            this.setBills(XmlParserUtil.parseList(xmlPullParser, "BillSummary", "Bills", BillSummary.class));
            break;
          case "paststatements":
            this.setPastStatements(XmlParserUtil.parseList(xmlPullParser, "Statement", "PastStatements", Statement.class));
            break;
          case "paperlessstatus":
            this.setPaperlessStatus(PaperlessStatus.getEnum(xmlPullParser.nextText()));
            break;
        }
      }

      eventType = xmlPullParser.next();
    }
  }

  /**
   * Gets the paperless status
   *
   * @return Returns the status of the patient's paperless billing status
   */
  public PaperlessStatus getPaperlessStatus() {
    return paperlessStatus;
  }

  /**
   * Gets a list of the patient's past statements
   *
   * @return Returns a list of statements
   */
  public ParcelableList<Statement> getPastStatements() {
    return pastStatements;
  }

  /**
   * Gets if the patient is allowed to cancel paperless billing
   *
   * @return Returns true if the patient can cancel paperless billing
   */
  public boolean isAllowCancelPaperless() {
    return allowCancelPaperless;
  }

  /**
   * Adds this object to a parcel
   *
   * @param dest  The destination parcel
   * @param flags Any additional flags
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The null flags tell the reader which of the two bundles follow, since a missing list writes
    // nothing.
    boolean booleans[] = {allowCancelPaperless, bills == null, pastStatements == null};
    dest.writeBooleanArray(booleans);
    // A null status is written as an empty string, so the string slot is always present.
    dest.writeString(paperlessStatus == null ? "" : paperlessStatus.name());
    if (bills != null) {
      dest.writeBundle(getBills().toBundle());
    }
    if (pastStatements != null) {
      dest.writeBundle(getPastStatements().toBundle());
    }
  }

  /**
   * Creates this object from a parcel
   *
   * @param in The parcel to pull from
   */
  public BillingAccountsSummary(Parcel in) {
    // Length 3 must match the written array, or readBooleanArray throws.
    boolean booleans[] = new boolean[3];
    in.readBooleanArray(booleans);
    setAllowCancelPaperless(booleans[0]);
    try {
      paperlessStatus = PaperlessStatus.getEnum(in.readString());
    } catch (IllegalArgumentException ex) {
      paperlessStatus = null;
    }
    if (!booleans[1]) {
      // This class's loader is supplied so that the bundle can unmarshal the parcelable items it
      // holds.
      setBills(new ParcelableList<BillSummary>(in.readBundle(BillingAccountsSummary.class.getClassLoader())));
    }
    if (!booleans[2]) {
      setPastStatements(new ParcelableList<Statement>(in.readBundle(BillingAccountsSummary.class.getClassLoader())));
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public void setPastStatements(ParcelableList<Statement> pastStatements) {
    this.pastStatements = pastStatements;
  }

  public void setPaperlessStatus(PaperlessStatus paperlessStatus) {
    this.paperlessStatus = paperlessStatus;
  }

  public void setAllowCancelPaperless(boolean allowCancelPaperless) {
    this.allowCancelPaperless = allowCancelPaperless;
  }

  public ParcelableList<BillSummary> getBills() {
    return bills;
  }

  public void setBills(ParcelableList<BillSummary> bills) {
    this.bills = bills;
  }
}
