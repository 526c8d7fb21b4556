/*
 * Shows one flowsheet row's readings for a period ending on a chosen day. onCreateView reads the
 * flowsheet and row id from the arguments, restores the last chosen period tab and starts the
 * first load. Each change of date or period calls loadReadings, which numbers its request; only a
 * successful answer to the latest request, while attached, reaches showReadings, which updates the
 * row cached in AppSession and redraws graph and list. setPeriodTab and setSelectedDate set the
 * date button's text, so they need onCreateView to have run.
 */
package epic.mychart.android.library.trackmyhealth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.customobjects.PeriodTab;
import epic.mychart.android.library.graphics.GraphView;
import epic.mychart.android.library.pickers.DatePickerFragment;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The readings of one flowsheet row in a period (a day, week, month or year ending on the chosen
 * date), loaded from the server: a graph of the numeric ones and the list of all of them.
 */
public class FlowsheetRowDetailFragment extends Fragment {
    private static final String ARG_FLOWSHEET = "flowsheet";
    private static final String ARG_ROW_ID = "rowId";

    private Flowsheet flowsheet;
    private String rowId;
    PeriodTab periodTab;
    private final Calendar endDate = Calendar.getInstance();
    Button dateButton;
    GraphView graphView;
    LinearLayout readingList;
    /** The number of the last readings request; the answers of earlier ones are dropped. */
    private int lastRequest;

    /**
     * Use this instead of the constructor: the flowsheet and row id travel in the arguments
     * Bundle, which onCreateView reads with requireArguments.
     */
    static FlowsheetRowDetailFragment newInstance(Flowsheet flowsheet, String rowId) {
        FlowsheetRowDetailFragment fragment = new FlowsheetRowDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FLOWSHEET, flowsheet);
        args.putString(ARG_ROW_ID, rowId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flowsheet = requireArguments().getParcelable(ARG_FLOWSHEET);
        rowId = requireArguments().getString(ARG_ROW_ID);
        boolean rightToLeft = com.brivitra.patientengagement.core.utilities.LocaleUtil.isRightToLeft(requireContext());
        periodTab = PeriodTab.fromPosition(ReadingsPeriodTabs.getSelectedTabPosition(rightToLeft), rightToLeft);

        View view = inflater.inflate(R.layout.wp_flowsheet_row_detail, container, false);
        dateButton = view.findViewById(R.id.wp_flowsheet_row_detail_date);
        graphView = view.findViewById(R.id.wp_flowsheet_row_detail_graph);
        readingList = view.findViewById(R.id.wp_flowsheet_row_detail_readings);
        dateButton.setOnClickListener(v -> {
            // Disabled while the picker is open so a second tap opens no second picker;
            // onDatePickerClosed enables it again.
            dateButton.setEnabled(false);
            DatePickerFragment.newInstance(endDate.getTime()).show(getParentFragmentManager(), null);
        });
        loadReadings();
        return view;
    }

    void onDatePickerClosed() {
        dateButton.setEnabled(true);
    }

    void setPeriodTab(PeriodTab tab) {
        periodTab = tab;
        loadReadings();
    }

    void setSelectedDate(Date date) {
        endDate.setTime(date);
        loadReadings();
    }

    /** Asks the server for the row's readings of the period ending at the end of the chosen day. */
    private void loadReadings() {
        // Works on a clone so endDate keeps the picked time; e.g. a pick at 14:30:10.250 gives an
        // end of 23:59:59.000 that day in the device's time zone.
        Calendar end = (Calendar) endDate.clone();
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 0);
        Date endTime = end.getTime();
        // Each call takes the next number; an answer whose number is no longer lastRequest belongs
        // to an older date or period and is ignored, so a slow earlier reply cannot replace a
        // newer one.
        int request = ++lastRequest;
        dateButton.setText(DateFormatter.format(requireContext(), endTime, DateFormatter.DateFormatStyle.DATE));
        new ServiceTask<>(requireContext(), new ServiceTask.Listener<GetReadingsResponse>() {
            @Override
            public void onTaskCompleted(GetReadingsResponse response) {
                // isAdded guards requireContext and the views once the fragment has left its
                // activity.
                if (isAdded() && request == lastRequest && response.isSuccess()) {
                    showReadings(response.getReadings(), response.getNextEndInstant(), endTime);
                }
            }

            @Override
            public void onTaskFailed(ErrorInfo error) {
                if (isAdded()) {
                    ((TitledMyChartActivity) requireActivity()).showErrorAlert(error, false);
                }
            }
        }).sendRequest("api/TrackMyHealth/Readings?patient=" + AppSession.getCurrentPatient().getAccountId()
                + "&flowsheet=" + flowsheet.getId() + "&row=" + rowId + "&end=" + endTime.toInstant()
                + "&days=" + periodTab.getDays(), null, GetReadingsResponse.class, "GetReadingsResponse");
    }

    /** Keeps the readings in the cached row, draws the numeric ones and lists all, the last first. */
    private void showReadings(List<FlowsheetReading> readings, Date start, Date end) {
        // The row in the AppSession cache, found by flowsheet id and then row id, takes the new
        // readings through replaceReadings.
        FlowsheetRowWithReadings row = AppSession.getFlowsheetRows(flowsheet.getId()).get(rowId);
        row.replaceReadings(readings);
        List<Date> dates = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        // Cleared first so a reload replaces the list instead of adding to it.
        readingList.removeAllViews();
        for (FlowsheetReading reading : readings) {
            String value;
            // Only numeric readings with a value go to the graph; a numeric null reading falls to
            // the last branch and is listed with its string value.
            if (reading.getReadingValueType() == FlowsheetValueType.NUMERIC && !reading.isNullReading()) {
                dates.add(reading.getDate());
                values.add(reading.getNumericValue());
                value = CodingUtil.formatNumber(reading.getNumericValue(), 2);
            } else if (reading.getReadingValueType() == FlowsheetValueType.CUSTOM_LIST) {
                value = reading.getCustomListOption().getDisplayName();
            } else {
                value = reading.getStringValue();
            }
            TextView text = new TextView(requireContext());
            text.setText(getString(R.string.wp_flowsheet_reading, DateFormatter.format(requireContext(), reading.getDate(), DateFormatter.DateFormatStyle.DATETIME), value));
            // Index 0 puts each reading above the earlier ones, so readings A, B, C in the answer
            // are listed C, B, A.
            readingList.addView(text, 0);
        }
        // The graph spans from the answer's next end instant to this request's end time, with the
        // cached row's chart type.
        graphView.setPoints(row.getChartType(), dates, values, start, end);
    }
}
