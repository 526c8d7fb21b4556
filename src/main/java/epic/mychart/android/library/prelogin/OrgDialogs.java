package epic.mychart.android.library.prelogin;

/**
 * The organization's dialogs.
 */
public final class OrgDialogs {
    private OrgDialogs() {
    }

    /**
     * Shows the organization's pending dialogs; the organization servers here send none.
     */
    public static void show() {
    }
}
