package epic.mychart.android.library.trackmyhealth;

/**
 * The kind of value a flowsheet row takes: a number, free text or one choice of the row's list.
 */
public enum FlowsheetValueType {
    /**
     * XML text must match a constant's name exactly, case included, or parsing throws.
     */
    NUMERIC, STRING, CUSTOM_LIST
}
