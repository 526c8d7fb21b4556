package epic.mychart.android.library.billing;

/**
 * Whether the patient gets billing statements online only (paperless).
 */
public enum PaperlessStatus {
    /**
     * The ids are the server's codes. getEnum and the sign-up result both depend on them.
     */
    NoResponse("0"),
    Declined("1"),
    SignedUp("2");

    private final String id;

    PaperlessStatus(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    /**
     * @param value an ID or a name of a status
     * @throws IllegalArgumentException for any other text
     */
    public static PaperlessStatus getEnum(String value) {
        for (PaperlessStatus status : values()) {
            // Matches either the code, such as "2", or the constant's name, such as "SignedUp".
            // Null matches nothing and throws.
            if (status.id.equals(value) || status.name().equals(value)) {
                return status;
            }
        }
        throw new IllegalArgumentException("Unknown paperless status: " + value);
    }
}
