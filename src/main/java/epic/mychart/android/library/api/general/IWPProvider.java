package epic.mychart.android.library.api.general;

/**
 * A provider the patient can message, such as a member of the care team.
 */
public interface IWPProvider {
    String getId();

    String getName();
}
