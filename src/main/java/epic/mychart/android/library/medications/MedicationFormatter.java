package epic.mychart.android.library.medications;

import android.content.Context;

public final class MedicationFormatter {
    private MedicationFormatter() {
    }

    /**
     * @return the medication's name, empty for none
     */
    public static String getName(Medication medication, Context context) {
        // A null medication gives an empty name, but a medication whose name is null gives null.
        return medication == null ? "" : medication.getName();
    }

    /**
     * @return the instructions for taking the medication, empty for none
     */
    public static String getDescription(Medication medication, Context context) {
        // A missing medication and missing instructions both give an empty string.
        return medication == null || medication.getInstructions() == null ? "" : medication.getInstructions();
    }
}
