package epic.mychart.android.library.general;

/**
 * Something that happened in the library, for the analytics log: its category, action and
 * details.
 */
public class AnalyticsEvent {
    private final EventCategory category;
    private final EventAction action;
    private final String label;

    public AnalyticsEvent(EventCategory category, EventAction action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    @Override
    public String toString() {
        // For example "Other Put: signed in"; a null label prints as "null".
        return category + " " + action + ": " + label;
    }

    public enum EventCategory {
        Other,
        StreamingStatusUpdate
    }

    public enum EventAction {
        Put
    }
}
