package epic.mychart.android.library.todo;

import android.content.DialogInterface;

/**
 * Closes the dialog that tells the patient to contact the clinic with questions; the task status
 * stays as it was.
 */
class EducationQuestionDialogListener implements DialogInterface.OnClickListener {
    private final EducationWebViewActivity activity;

    EducationQuestionDialogListener(EducationWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button only dismisses the dialog; which one was pressed makes no difference.
        dialog.dismiss();
    }
}
