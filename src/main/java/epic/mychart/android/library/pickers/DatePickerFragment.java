package epic.mychart.android.library.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker dialog. The hosting activity is its listener: it gets the chosen date (month
 * from 0) or hears that the picker was closed without one.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static final String ARG_DATE = "date";

    /** Gets the date chosen in a DatePickerFragment. */
    public interface OnDateSetListener {
        /** @return true when the date was taken */
        boolean onDateSet(DatePickerFragment dialog, int year, int monthOfYear, int dayOfMonth);

        void onDateDismissed();
    }

    /** The same listener under the name some screens use. */
    public interface DatePickerListener extends OnDateSetListener {
    }

    /**
     * Set before the activity hears of the pick, because the dialog is dismissed after a pick too
     * and onDismiss would otherwise also report onDateDismissed.
     */
    private boolean dateSet;

    /**
     * The date is stored as epoch milliseconds in the arguments, so a recreated fragment reopens
     * on the same day. A null date throws here.
     */
    public static DatePickerFragment newInstance(Date date) {
        DatePickerFragment fragment = new DatePickerFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_DATE, date.getTime());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(requireArguments().getLong(ARG_DATE));
        // Calendar and DatePickerDialog both count months from 0, so the month passes through
        // unchanged: January is 0.
        return new DatePickerDialog(requireContext(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        dateSet = true;
        // The listener's boolean result is not read, and an activity that does not implement the
        // listener never hears the date.
        if (getActivity() instanceof OnDateSetListener) {
            ((OnDateSetListener) getActivity()).onDateSet(this, year, month, dayOfMonth);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The dialog is dismissed after every pick as well, so dateSet limits this call to closing
        // without a date.
        if (!dateSet && getActivity() instanceof OnDateSetListener) {
            ((OnDateSetListener) getActivity()).onDateDismissed();
        }
    }
}
