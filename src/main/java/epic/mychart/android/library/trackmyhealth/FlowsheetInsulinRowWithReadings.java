package epic.mychart.android.library.trackmyhealth;

/**
 * An insulin row: its values are counted in units, whatever the row's own unit text says.
 */
public class FlowsheetInsulinRowWithReadings extends FlowsheetRowWithReadings {
}
