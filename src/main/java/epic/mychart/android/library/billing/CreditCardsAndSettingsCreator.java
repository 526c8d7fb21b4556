/*
 * Rebuilds CreditCardsAndSettings objects from a Parcel through that class's Parcel constructor,
 * and makes arrays of them.
 */
package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

class CreditCardsAndSettingsCreator implements Parcelable.Creator<CreditCardsAndSettings> {
    @Override
    public CreditCardsAndSettings createFromParcel(Parcel in) {
        return new CreditCardsAndSettings(in);
    }

    @Override
    public CreditCardsAndSettings[] newArray(int size) {
        return new CreditCardsAndSettings[size];
    }
}
