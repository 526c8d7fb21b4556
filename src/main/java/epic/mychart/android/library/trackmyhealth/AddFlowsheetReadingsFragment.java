/*
 * Builds, in code, a scrolling form for a flowsheet's readings at one date and time, and sends the
 * valid ones to the server. onCreateView reads the arguments set by one of three factories and
 * adds the date and time buttons. It then adds a label and an input for each row, either at once
 * from the given flowsheet or after fetching the flowsheet when it has no rows. The inputs,
 * initialValues and labels maps, all keyed by row id, connect the built views to save and
 * hasUnsavedChanges. The host activity is cast to Listener and to TitledMyChartActivity, so it
 * must be both.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.pickers.DatePickerFragment;
import epic.mychart.android.library.pickers.TimePickerFragment;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The form for a flowsheet's readings at one date and time: a field for each row (a number, a
 * text or a choice of the row's list), checked against the row's rules and saved to the server.
 * Readings given to it are shown for editing, or only shown when read-only.
 */
public class AddFlowsheetReadingsFragment extends Fragment {
    /**
     * ARG_FLOWSHEET_ID is read only when the flowsheet argument is missing or has no rows.
     */
    private static final String ARG_FLOWSHEET = "flowsheet";
    private static final String ARG_FLOWSHEET_ID = "flowsheetId";
    private static final String ARG_DATE = "date";
    private static final String ARG_READINGS = "readings";
    private static final String ARG_READ_ONLY = "readOnly";

    /** The host of the form. */
    public interface Listener {
        /** The readings were saved. */
        void onSaved();

        /** The read-only readings were looked at. */
        void onDone();
    }

    /**
     * Null until it is read from the arguments or loaded from the server; showRows and save both
     * need it set.
     */
    private Flowsheet flowsheet;
    /**
     * Holds the reading's date and time. The pickers change its fields in place, and save
     * truncates it to the minute.
     */
    private final Calendar readingDate = Calendar.getInstance();
    /**
     * Either picker sets this, even when it picks the same value again, so hasUnsavedChanges
     * reports a change whenever a picker was used.
     */
    private boolean dateChanged;
    private boolean readOnly;
    /**
     * The readings to prefill, by row id; when null, every input starts empty.
     */
    private HashMap<String, FlowsheetReading> readings;
    /** The input of each row (an EditText or a Spinner), by row id. */
    final Map<String, View> inputs = new LinkedHashMap<>();
    /**
     * The value each input was prefilled with, by row id; hasUnsavedChanges compares against
     * these.
     */
    private final Map<String, String> initialValues = new HashMap<>();
    /**
     * A Spinner cannot show an error itself, so save puts a choice row's error on that row's
     * label.
     */
    private final Map<String, TextView> labels = new HashMap<>();
    private LinearLayout form;
    Button dateButton;
    Button timeButton;
    Button saveButton;

    /**
     * Opens a new entry at the current time with no prefilled values; if the flowsheet has no
     * rows, they are fetched first.
     */
    public static AddFlowsheetReadingsFragment newInstance(Flowsheet flowsheet) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FLOWSHEET, flowsheet);
        return withArguments(args);
    }

    /**
     * Shows readings already recorded at the given date. readOnly disables the pickers and every
     * input and turns the save button into Done. The map goes into the Bundle as a Serializable,
     * which is why FlowsheetReading implements Serializable.
     */
    public static AddFlowsheetReadingsFragment newInstanceForReadings(Flowsheet flowsheet, Date date,
                                                                      HashMap<String, FlowsheetReading> readings, boolean readOnly) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_FLOWSHEET, flowsheet);
        args.putLong(ARG_DATE, date.getTime());
        args.putSerializable(ARG_READINGS, readings);
        args.putBoolean(ARG_READ_ONLY, readOnly);
        return withArguments(args);
    }

    /**
     * Only the id is known here, so the rows always come from the server.
     */
    public static AddFlowsheetReadingsFragment newInstanceForFlowsheetId(String flowsheetId) {
        Bundle args = new Bundle();
        args.putString(ARG_FLOWSHEET_ID, flowsheetId);
        return withArguments(args);
    }

    private static AddFlowsheetReadingsFragment withArguments(Bundle args) {
        AddFlowsheetReadingsFragment fragment = new AddFlowsheetReadingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        flowsheet = args.getParcelable(ARG_FLOWSHEET);
        readOnly = args.getBoolean(ARG_READ_ONLY);
        readings = (HashMap<String, FlowsheetReading>) args.getSerializable(ARG_READINGS);
        // Without a date argument the form starts at the current time.
        readingDate.setTimeInMillis(args.getLong(ARG_DATE, System.currentTimeMillis()));

        ScrollView scrollView = new ScrollView(requireContext());
        form = new LinearLayout(requireContext());
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.wp_flowsheet_padding);
        form.setPadding(padding, padding, padding, padding);
        scrollView.addView(form);

        // The lambdas read dateButton and timeButton only when clicked, by which time both are
        // assigned. The form is still empty at this point, so these two buttons come first.
        dateButton = addButton(v -> openPicker(DatePickerFragment.newInstance(readingDate.getTime()), dateButton));
        timeButton = addButton(v -> openPicker(TimePickerFragment.newInstance(readingDate.getTime()), timeButton));
        showDateAndTime();
        dateButton.setEnabled(!readOnly);
        timeButton.setEnabled(!readOnly);

        // A flowsheet that has rows is shown at once. Otherwise the rows are fetched by the
        // flowsheet's own id or, when there is no flowsheet, by the id argument.
        if (flowsheet != null && !flowsheet.getRows().isEmpty()) {
            showRows();
        } else {
            String flowsheetId = flowsheet != null ? flowsheet.getId() : args.getString(ARG_FLOWSHEET_ID);
            new ServiceTask<>(requireContext(), new ServiceTask.Listener<GetFlowsheetInfoResponse>() {
                @Override
                public void onTaskCompleted(GetFlowsheetInfoResponse response) {
                    // The fragment may have been removed while the request ran, and
                    // requireActivity would then throw, so the reply is ignored.
                    if (!isAdded()) {
                        return;
                    }
                    if (response.isSuccess()) {
                        // The loaded flowsheet replaces the field, so save and hasUnsavedChanges
                        // see its rows from now on.
                        flowsheet = response.getFlowsheet();
                        showRows();
                    } else {
                        ((TitledMyChartActivity) requireActivity()).showErrorAlert(null, true);
                    }
                }

                @Override
                public void onTaskFailed(ErrorInfo error) {
                    if (isAdded()) {
                        ((TitledMyChartActivity) requireActivity()).showErrorAlert(error, true);
                    }
                }
            }).sendRequest("api/TrackMyHealth/FlowsheetInfo?patient=" + AppSession.getCurrentPatient().getAccountId()
                    + "&flowsheet=" + flowsheetId, null, GetFlowsheetInfoResponse.class, "GetFlowsheetInfoResponse");
        }
        return scrollView;
    }

    /**
     * Each button is appended to the end of the form, so the order of the calls sets the order on
     * screen: date, time, the rows, then save.
     */
    private Button addButton(View.OnClickListener listener) {
        Button button = new Button(requireContext());
        button.setOnClickListener(listener);
        form.addView(button);
        return button;
    }

    private void openPicker(androidx.fragment.app.DialogFragment picker, Button button) {
        // Disabled so a second tap cannot open another picker; the dismiss and set methods enable
        // it again.
        button.setEnabled(false);
        picker.show(getParentFragmentManager(), null);
    }

    /** Adds a label and an input for each row, and the save (or done) button; caches the rows. */
    private void showRows() {
        // Each row is wrapped for the session cache that is written after the loop.
        HashMap<String, FlowsheetRowWithReadings> rows = new HashMap<>();
        for (FlowsheetRow row : flowsheet.getRows()) {
            rows.put(row.getId(), new FlowsheetRowWithReadings(row));
            TextView label = new TextView(requireContext());
            label.setText(row.getUnitText() == null ? row.getTitle()
                    : getString(R.string.wp_flowsheet_row_detail_title_with_unit, row.getTitle(), row.getUnitText()));
            // Tapping a label opens that row's detail screen.
            label.setOnClickListener(v -> startActivity(FlowsheetRowDetailActivity.createIntent(requireContext(), flowsheet, row.getId())));
            form.addView(label);
            labels.put(row.getId(), label);

            FlowsheetReading reading = readings == null ? null : readings.get(row.getId());
            // A missing or blank reading prefills as "", the same value valueOf returns for an
            // empty input, so a field left empty does not count as an edit.
            String value = reading == null || reading.isNullReading() ? "" : reading.getStringValue();
            View input;
            // A choice row gets a Spinner whose first entry is blank, meaning no choice, so entry
            // i+1 is option i. For example, with options A and B and a stored value equal to B's
            // value, entry 2 is selected.
            if (row.getValueType() == FlowsheetValueType.CUSTOM_LIST) {
                List<String> names = new ArrayList<>();
                names.add("");
                int selected = 0;
                for (CustomListOption option : row.getOptions()) {
                    names.add(option.getDisplayName());
                    // If no option's value matches, the blank entry stays selected; if several
                    // match, the last one is selected.
                    if (option.getValue().equals(value)) {
                        selected = names.size() - 1;
                    }
                }
                Spinner spinner = new Spinner(requireContext());
                spinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, names));
                spinner.setSelection(selected);
                input = spinner;
            } else {
                EditText editText = new EditText(requireContext());
                // Numeric rows also accept a decimal point and a sign, so fractions and negative
                // numbers can be typed; every other row type gets a plain text keyboard.
                editText.setInputType(row.getValueType() == FlowsheetValueType.NUMERIC
                        ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED
                        : InputType.TYPE_CLASS_TEXT);
                editText.setText(value);
                input = editText;
            }
            input.setEnabled(!readOnly);
            inputs.put(row.getId(), input);
            initialValues.put(row.getId(), value);
            form.addView(input);
        }
        // Caches the wrapped rows in the session under this flowsheet's id.
        AppSession.setFlowsheetRows(flowsheet.getId(), rows);
        // Added after all the rows, so it sits at the bottom of the form.
        saveButton = addButton(v -> {
            if (readOnly) {
                ((Listener) requireActivity()).onDone();
            } else {
                save();
            }
        });
        saveButton.setText(readOnly ? R.string.wp_flowsheet_done : R.string.wp_flowsheet_save);
    }

    private void showDateAndTime() {
        dateButton.setText(DateFormatter.format(requireContext(), readingDate.getTime(), DateFormatter.DateFormatStyle.DATE));
        // Uses the device locale's short time style, which has no seconds.
        timeButton.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(readingDate.getTime()));
    }

    /** @return the value entered for the row: the number or text, or the chosen option's value; "" for none */
    private String valueOf(FlowsheetRow row) {
        View input = inputs.get(row.getId());
        if (input instanceof Spinner) {
            // Position 0 is the blank entry and gives "". Position p maps to option p-1, so
            // position 2 gives the second option's value.
            int position = ((Spinner) input).getSelectedItemPosition();
            return position <= 0 ? "" : row.getOptions().get(position - 1).getValue();
        }
        // The text is trimmed, so a value of only spaces counts as empty.
        return ((EditText) input).getText().toString().trim();
    }

    /**
     * Checks each value against its row's rules (a required row needs one, a number must be one
     * and lie in the row's range) and, when all pass, sends the entered values to the server.
     */
    void save() {
        // The request body is built during the check, and a reading is appended only for a row
        // whose value passed.
        StringBuilder xml = new StringBuilder("<AddReadings>").append(XmlParserUtil.createElement("FlowsheetID", flowsheet.getId()))
                .append("<Readings>");
        // Every reading shares one instant, truncated to the minute and written in UTC ISO-8601
        // form. For example, 14:30:45.123 UTC is sent as 14:30 with zero seconds.
        String instant = Instant.ofEpochMilli(readingDate.getTimeInMillis()).truncatedTo(ChronoUnit.MINUTES).toString();
        boolean valid = true;
        int count = 0;
        for (FlowsheetRow row : flowsheet.getRows()) {
            String value = valueOf(row);
            String error = null;
            // An empty optional row is skipped without an error; an empty required row fails.
            if (value.isEmpty()) {
                error = row.isRequired() ? getString(R.string.wp_flowsheet_value_required) : null;
            } else if (row.getValueType() == FlowsheetValueType.NUMERIC) {
                try {
                    double number = Double.parseDouble(value);
                    // Both bounds are inclusive: with a range of 0 to 500, 500 passes and 500.1
                    // fails.
                    if (number < row.getMinValue() || number > row.getMaxValue()) {
                        error = getString(R.string.wp_flowsheet_value_out_of_range,
                                epic.mychart.android.library.utilities.CodingUtil.formatNumber(row.getMinValue(), 2),
                                epic.mychart.android.library.utilities.CodingUtil.formatNumber(row.getMaxValue(), 2));
                    }
                } catch (NumberFormatException e) {
                    // Text that Double.parseDouble rejects, such as "12a", is reported as not a
                    // number.
                    error = getString(R.string.wp_flowsheet_value_not_number);
                }
            }
            View input = inputs.get(row.getId());
            // A text field receives the result either way, so setError(null) clears an error the
            // user has fixed; a label receives only errors.
            if (input instanceof EditText) {
                ((EditText) input).setError(error);
            } else if (error != null) {
                labels.get(row.getId()).setError(error);
            }
            // Every row is checked before stopping, so all errors show at once.
            valid &= error == null;
            // Only non-empty values that passed are sent, each with its row id, the shared instant
            // and the name of the row's value type.
            if (error == null && !value.isEmpty()) {
                count++;
                xml.append("<FlowsheetReading>").append(XmlParserUtil.createElement("RowID", row.getId()))
                        .append(XmlParserUtil.createElement("Instant", instant))
                        .append(XmlParserUtil.createElement("ValueType", row.getValueType().name()))
                        .append(XmlParserUtil.createElement("Value", value)).append("</FlowsheetReading>");
            }
        }
        // Nothing is sent when any row fails or when every row was left empty.
        if (!valid || count == 0) {
            return;
        }
        // The button stays disabled while the request runs so a double tap cannot save twice. It
        // is enabled again only on failure; on success the host is told.
        saveButton.setEnabled(false);
        new ServiceTask<>(requireContext(), new ServiceTask.Listener<String>() {
            @Override
            public void onTaskCompleted(String response) {
                if (isAdded()) {
                    ((Listener) requireActivity()).onSaved();
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                // The same removal guard as for the flowsheet fetch applies here.
                if (isAdded()) {
                    saveButton.setEnabled(true);
                    ((TitledMyChartActivity) requireActivity()).showErrorAlert(error, false);
                }
            }
        }).sendRequest("api/TrackMyHealth/Readings?patient=" + AppSession.getCurrentPatient().getAccountId(),
                xml.append("</Readings></AddReadings>").toString(), String.class, "AddReadingsResponse");
    }

    /**
     * Re-enables the button that openPicker disabled.
     */
    void onDatePickerDismissed() {
        dateButton.setEnabled(true);
    }

    void onTimePickerDismissed(boolean isTimePickerDialog) {
        timeButton.setEnabled(true);
    }

    /**
     * Only the year, month and day are taken from the picked date, so the reading keeps its hour
     * and minute whatever time the Date object carries.
     */
    void setReadingDate(Date date) {
        Calendar chosen = Calendar.getInstance();
        chosen.setTime(date);
        readingDate.set(chosen.get(Calendar.YEAR), chosen.get(Calendar.MONTH), chosen.get(Calendar.DAY_OF_MONTH));
        dateChanged = true;
        dateButton.setEnabled(true);
        showDateAndTime();
    }

    /**
     * Seconds and milliseconds are left as they were; save drops them anyway.
     */
    void setReadingTime(int hour, int minute) {
        readingDate.set(Calendar.HOUR_OF_DAY, hour);
        readingDate.set(Calendar.MINUTE, minute);
        dateChanged = true;
        timeButton.setEnabled(true);
        showDateAndTime();
    }

    /** @return whether a value, the date or the time differs from what the form opened with */
    boolean hasUnsavedChanges() {
        // A read-only form, or one whose flowsheet has not loaded yet, has nothing to save.
        if (readOnly || flowsheet == null) {
            return false;
        }
        for (FlowsheetRow row : flowsheet.getRows()) {
            // Only rows that have a built input are compared.
            if (inputs.containsKey(row.getId()) && !valueOf(row).equals(initialValues.get(row.getId()))) {
                return true;
            }
        }
        // Even when no value changed, a date or time picked since opening still counts as a
        // change.
        return dateChanged;
    }
}
