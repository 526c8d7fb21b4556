/*
 * Parcel creator for BillingAccountsSummary. Reading is left wholly to that class's Parcel
 * constructor, and newArray returns an array of nulls.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

class BillingAccountsSummaryCreator implements Parcelable.Creator<BillingAccountsSummary> {
    @Override
    public BillingAccountsSummary createFromParcel(Parcel in) {
        return new BillingAccountsSummary(in);
    }

    @Override
    public BillingAccountsSummary[] newArray(int size) {
        return new BillingAccountsSummary[size];
    }
}
