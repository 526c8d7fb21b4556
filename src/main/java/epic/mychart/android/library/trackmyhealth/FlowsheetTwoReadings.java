package epic.mychart.android.library.trackmyhealth;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.LocaleUtil;

import java.util.Date;
import java.util.Locale;

/**
 * Flowsheet reading that also holds a second reading. (Can hold string values, numeric values, option values.)
 *
 */
class FlowsheetTwoReadings extends FlowsheetReading {

    private final FlowsheetReading secondReading;

    /**
     * Create new FlowsheetTwoReadings object from two readings
     * @param first First reading of object
     * @param second Second reading of object
     */
    public FlowsheetTwoReadings(FlowsheetReading first, FlowsheetReading second) {
        super(first);
        // Both readings are copied on construction, so the originals can be changed without
        // touching this object.
        secondReading = new FlowsheetReading(second);
    }

    /**
     * Create empty FlowsheetTwoReading
     */
    public FlowsheetTwoReadings() {
        super();
        secondReading = new FlowsheetReading();
    }

    /**
     * Create FlowsheetTwoReadings from Parcel
     * @param in Parcel to create FlowsheetTwoReadings with
     */
    public FlowsheetTwoReadings(Parcel in) {
        super(in);
        // The second reading follows the superclass fields in the parcel, matching writeToParcel
        // order.
        secondReading = in.readParcelable(FlowsheetReading.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlowsheetTwoReadings> CREATOR = new FlowsheetTwoReadingsCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(secondReading, flags);
    }

    /**
     * Date the second reading was taken.
     */
    Date getSecondDate() {
        return secondReading.getDate();
    }

    /**
     * Numeric value of the second reading
     */
    double getSecondNumericValue() {
        return secondReading.getNumericValue();
    }

    /**
     * Value type of the second reading
     */
    FlowsheetValueType getValueType() {
        // This returns the value type of the second reading, not the first, and formatValue
        // switches on it.
        return secondReading.getReadingValueType();
    }

    /**
     * String value of the second reading
     */
    String getSecondStringValue() {
        return secondReading.getStringValue();
    }

    /**
     * Returns whether the second reading is a null reading
     */
    boolean isSecondNullReading() {
        return secondReading.isNullReading();
    }

    /**
     * Did the value of the second reading originate on the client?
     */
    boolean isSecondFromClient() {
        return secondReading.isFromClient();
    }

    /**
     * Returns the string representation of the second value depending on its value type.
     */
    String formatValue(boolean includeCommonUnit, int precision) {
        switch (getValueType()) {
            case NUMERIC:
            {
                // The process-wide default locale is swapped while the number is formatted and
                // then put back. An exception in formatting would leave the swapped locale in
                // place.
                Locale prevLocale = Locale.getDefault();
                Locale.setDefault(LocaleUtil.getCurrentLocale());
                String formattedString = includeCommonUnit ? CodingUtil.formatNullableNumber(Double.valueOf(getSecondNumericValue()), precision) : CodingUtil.formatNumber(getSecondNumericValue(), precision);
                Locale.setDefault(prevLocale);
                return formattedString;
            }
            case STRING:
                return getSecondStringValue();
            default:
                // Any non-numeric, non-string type is treated as a custom list option. getOption
                // must be non-null or this throws.
                return includeCommonUnit ? getOptionValue() : getOptionLabel();
        }
    }

    /**
     * Custom list option for value
     */
    CustomListOption getOption() {
        return secondReading.getCustomListOption();
    }

    /**
     * Label of custom list option
     */
    String getOptionLabel() {
        // Returns the option's value, while getOptionValue returns its display name; formatValue
        // depends on this crossed pairing.
        return getOption().getValue();
    }

    /**
     * Value of custom list option
     */
    String getOptionValue() {
        return getOption().getDisplayName();
    }
}
