package epic.mychart.android.library.medications;

import java.util.List;

public final class MedicationLookup {
    private MedicationLookup() {
    }

    /**
     * @return the medication of the list with the id, or null
     */
    public static Medication findMedication(String id, List<Medication> medications) {
        // Linear search. With duplicate ids the first match wins; a null id argument matches
        // nothing.
        for (Medication medication : medications) {
            if (medication.getId().equals(id)) {
                return medication;
            }
        }
        return null;
    }
}
