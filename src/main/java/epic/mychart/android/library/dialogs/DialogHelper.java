package epic.mychart.android.library.dialogs;

import android.content.DialogInterface;

/**
 * Listeners of the library's dialogs.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * Told about the buttons of a video visit's dialog, and when the dialog is dismissed.
     */
    public interface VisitListener extends DialogInterface.OnDismissListener {
        /**
         * which is the pressed button's DialogInterface constant, such as BUTTON_POSITIVE.
         */
        void onPositiveClick(DialogInterface dialog, int which);

        void onNegativeClick(DialogInterface dialog, int which);

        void onNeutralClick(DialogInterface dialog, int which);
    }
}
