/*
 * Shows a time picker dialog that starts from a given Date and reports to the hosting activity, if
 * it implements OnTimeSetListener, either the chosen hour and minute or that the dialog closed
 * without a time. newInstance stores the time as milliseconds in the arguments, and onCreateDialog
 * reads it back when the dialog is built. The timeSet flag, set by onTimeSet, tells onDismiss
 * whether to report a dismissal.
 */
package epic.mychart.android.library.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker dialog. The hosting activity is its listener: it gets the chosen time or hears
 * that the picker was closed without one.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    private static final String ARG_TIME = "time";

    /** Gets the time chosen in a TimePickerFragment. */
    public interface OnTimeSetListener {
        /** @return true when the time was taken */
        boolean onTimeSet(TimePickerFragment dialog, int hourOfDay, int minute);

        /**
         * This fragment always passes true here.
         */
        void onTimeDismissed(boolean isTimePickerDialog);
    }

    /**
     * Set once a time is chosen and not cleared anywhere in this class, so onDismiss can tell a
     * dialog closed after a choice from one closed without a choice.
     */
    private boolean timeSet;

    public static TimePickerFragment newInstance(Date time) {
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_TIME, time.getTime());
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // The milliseconds are read in the device's default time zone, so a Date at 14:30 local
        // time opens the picker at hour 14, minute 30.
        calendar.setTimeInMillis(requireArguments().getLong(ARG_TIME));
        // The last argument follows the device's 12- or 24-hour setting.
        return new TimePickerDialog(requireContext(), this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(requireContext()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Set before the activity is called, so that onDismiss does not also report a dismissal
        // for a dialog whose time was taken.
        timeSet = true;
        if (getActivity() instanceof OnTimeSetListener) {
            ((OnTimeSetListener) getActivity()).onTimeSet(this, hourOfDay, minute);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!timeSet && getActivity() instanceof OnTimeSetListener) {
            ((OnTimeSetListener) getActivity()).onTimeDismissed(true);
        }
    }
}
