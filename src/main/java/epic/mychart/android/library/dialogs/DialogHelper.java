package epic.mychart.android.library.dialogs;

import android.content.DialogInterface;

/**
 * Listeners of the library's dialogs.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Told about the buttons of a video visit's dialog: a positive, b negative, c neutral, and
     * when the dialog is dismissed.
     */
    public interface VisitListener extends DialogInterface.OnDismissListener {
        void a(DialogInterface dialog, int which);

        void b(DialogInterface dialog, int which);

        void c(DialogInterface dialog, int which);
    }
}
