package epic.mychart.android.library.trackmyhealth;

import android.content.DialogInterface;

/**
 * The answer to "save your changes?" when leaving the add readings screen: save them, or drop
 * them and close.
 */
class UnsavedChangesDialogListener implements DialogInterface.OnClickListener {
    private final AddFlowsheetReadingsActivity activity;

    UnsavedChangesDialogListener(AddFlowsheetReadingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button, negative or neutral, closes the screen without saving.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.readingsFragment.save();
        } else {
            activity.finish();
        }
    }
}
