package epic.mychart.android.library.medications;

/**
 * A medication of the patient: its id, name and the instructions for taking it.
 */
public class Medication {
    /**
     * Set once in the constructor. id must not be null, because MedicationLookup calls equals on
     * it.
     */
    private final String id;
    private final String name;
    private final String instructions;

    public Medication(String id, String name, String instructions) {
        this.id = id;
        this.name = name;
        this.instructions = instructions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInstructions() {
        return instructions;
    }
}
