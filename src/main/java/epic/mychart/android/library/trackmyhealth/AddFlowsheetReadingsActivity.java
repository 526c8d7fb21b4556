/*
 * Hosts a single fragment for adding or editing flowsheet readings and relays date, time, back and
 * finish events to it. The two intent builders supply a flowsheet and, for editing, a date, a
 * reading map and a read-only flag. A queryparameters list with a non-empty id entry takes
 * precedence and makes the fragment load by flowsheet id. onCreate reads these extras, and
 * initViews sets the title and either reuses the fragment already in the container or creates one.
 * The picker callbacks pass only valid values to the fragment while it is attached, and the
 * fragment is removed when the activity is finishing.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtil;
import epic.mychart.android.library.pickers.DatePickerFragment;
import epic.mychart.android.library.pickers.TimePickerFragment;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * A simple activity containing the flowsheet readings fragment
 */
public class AddFlowsheetReadingsActivity extends TitledMyChartActivity implements DatePickerFragment.OnDateSetListener, TimePickerFragment.OnTimeSetListener,
        AddFlowsheetReadingsFragment.Listener
{
    /**
     * Null until initViews runs, so every method that forwards to it first checks that it is
     * non-null and added.
     */
    AddFlowsheetReadingsFragment readingsFragment;

    /**
     * Set in onCreate only when a queryparameters id is present and non-empty, and it then
     * overrides both the date path and the plain flowsheet path in createFragment.
     */
    private boolean useFlowsheetId = false;
    private Flowsheet flowsheet;
    /**
     * Epoch milliseconds from the intent, or -1 when no date was sent, as happens with
     * createIntent.
     */
    private long date;
    private HashMap<String, FlowsheetReading> readingIdMap;
    private boolean readOnly;
    private String flowsheetId;

    /**
     * Returns the intent to launch this activity
     *
     * @param context The activity context
     */
    public static Intent createIntentWithReadings(Context context, Flowsheet flowsheet, Date date, HashMap<String, FlowsheetReading> readingIdMap, boolean readOnly)
    {
        Intent intent = new Intent(context, AddFlowsheetReadingsActivity.class);
        intent.putExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_FLOWSHEET", flowsheet);
        // date must not be null here, and only its time in milliseconds is sent.
        intent.putExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_DATE", date.getTime());

        // An empty map is left out, so the activity reads null and treats the launch as adding
        // rather than editing.
        if(readingIdMap != null && !readingIdMap.isEmpty())
        {
            intent.putExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_ROW_ID_READING_MAP", readingIdMap);
        }
        intent.putExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_ROW_READONLY", readOnly);

        return intent;
    }

    /**
     * Returns the intent to launch this activity using only a flowsheet
     *
     * @param context   The activity context
     * @param flowsheet The flowsheet that the reading should be added to
     */
    public static Intent createIntent(Context context, Flowsheet flowsheet)
    {
        Intent intent = new Intent(context, AddFlowsheetReadingsActivity.class);
        intent.putExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_FLOWSHEET", flowsheet);
        return intent;
    }

    @Override
    protected void restoreInstanceState(Bundle inState)
    {
    }

    @Override
    protected void saveInstanceState(Bundle outState)
    {
    }

    @Override
    protected boolean isContentShown()
    {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Portrait is locked before any views are built when the device calls for it.
        if(DeviceUtil.shouldLockToPortrait(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Intent intent = getIntent();
        flowsheet = intent.getParcelableExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_FLOWSHEET");
        date = intent.getLongExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_DATE", -1);
        // Null when the map was left out of the intent.
        readingIdMap = (HashMap<String, FlowsheetReading>) intent.getSerializableExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_ROW_ID_READING_MAP");
        readOnly = intent.getBooleanExtra("epic.mychart.android.library.trackmyhealth.AddFlowsheetReadingsActivity#EXTRA_ROW_READONLY", false);

        ArrayList<Parameter> params = intent.getParcelableArrayListExtra("queryparameters");
        if(params != null && !params.isEmpty())
        {
            for(Parameter param : params)
            {
                // Parameter names are matched ignoring case, and if several id parameters appear
                // the last one wins.
                if (param.getName().equalsIgnoreCase("id"))
                {
                    flowsheetId = param.getValue();
                }
            }

            if(flowsheetId != null && !flowsheetId.isEmpty())
            {
                useFlowsheetId = true;
            }
        }
    }

    private AddFlowsheetReadingsFragment createFragment()
    {
        // For example, a date of 0 or the -1 default falls through to newInstance with only the
        // flowsheet.
        if(useFlowsheetId)
        {
            return AddFlowsheetReadingsFragment.newInstanceForFlowsheetId(flowsheetId);
        }
        else if(date > 0)
        {
            return AddFlowsheetReadingsFragment.newInstanceForReadings(flowsheet, new Date(date), readingIdMap, readOnly);
        }
        else
        {
            return AddFlowsheetReadingsFragment.newInstance(flowsheet);
        }
    }

    @Override
    protected void initViews()
    {
        int resId;
        // For example, a non-empty map with readOnly true gives the read-only edit title, while a
        // missing map gives the add title whatever readOnly is.
        boolean shouldEdit = readingIdMap != null && !readingIdMap.isEmpty();
        if(shouldEdit)
        {
            resId = readOnly ? R.string.wp_flowsheet_edit_readings_title_readonly : R.string.wp_flowsheet_edit_readings_title;
        }
        else
        {
            resId = R.string.wp_flowsheet_add_readings_title;
        }
        setTitle(resId);

        FragmentManager fm = getSupportFragmentManager();
        // The manager may already hold the fragment, for instance after the activity is recreated,
        // so that instance is reused instead of adding a second one.
        readingsFragment = (AddFlowsheetReadingsFragment) fm.findFragmentById(R.id.wp_general_fragment_container);
        if (readingsFragment == null)
        {
            readingsFragment =  createFragment();
        }

        // Committed allowing state loss so the commit does not throw if instance state has already
        // been saved.
        if (!readingsFragment.isAdded())
        {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.wp_general_fragment_container, readingsFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void loadData()
    {
        //Do nothing
    }

    @Override
    public void showLoadedContent()
    {
        //Do nothing
    }

    @Override
    protected Object getRetainedData()
    {
        return null;
    }

    @Override
    protected boolean restoreRetainedData(Object newViewData)
    {
        return false;
    }

    @Override
    protected boolean isDataInitialized()
    {
        return false;
    }

    @Override
    protected int getContentViewLayoutId()
    {
        return R.layout.wp_general_fragment_container;
    }

    @Override
    public void onDateDismissed()
    {
        if (readingsFragment != null && readingsFragment.isAdded())
        {
            readingsFragment.onDatePickerDismissed();
        }
    }

    @Override
    public void onBackPressed()
    {
        if (readingsFragment != null && readingsFragment.isAdded() && readingsFragment.hasUnsavedChanges())
        {
            // The listener decides between saving and discarding, and back is not passed on while
            // the dialog is shown.
            DialogUtil.showConfirmationDialog(this,
                    0,
                    R.string.wp_flowsheet_unsaved_changes,
                    R.string.wp_flowsheet_unsaved_changes_save,
                    R.string.wp_flowsheet_unsaved_changes_discard,
                    new UnsavedChangesDialogListener(this));
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onDateSet(DatePickerFragment dialog, int year, int monthOfYear, int dayOfMonth)
    {
        // Non-positive values count as no choice. Months are zero-based as in Calendar, so 0 is
        // allowed, and true is returned on every path.
        if (year <= 0 || monthOfYear < 0 || dayOfMonth <= 0)
        {
            return true;
        }

        if (readingsFragment != null && readingsFragment.isAdded())
        {
            // Only year, month and day are set, so the time-of-day fields keep the current time's
            // values.
            Calendar cal = Calendar.getInstance(LocaleUtil.getCurrentLocale());
            cal.set(year, monthOfYear, dayOfMonth);
            readingsFragment.setReadingDate(cal.getTime());
        }

        return true;
    }

    @Override
    public void onTimeDismissed(boolean isTimePickerDialog)
    {
        if (readingsFragment != null && readingsFragment.isAdded())
        {
            readingsFragment.onTimePickerDismissed(isTimePickerDialog);
        }
    }

    @Override
    public boolean onTimeSet(TimePickerFragment dialog, int hourOfDay, int minute)
    {
        // Negative values count as no choice, and true is returned on every path.
        if (hourOfDay < 0 || minute < 0)
        {
            return true;
        }

        if (readingsFragment != null && readingsFragment.isAdded())
        {
            readingsFragment.setReadingTime(hourOfDay, minute);
        }

        return true;
    }

    @Override
    public void onSaved()
    {
        // Both onSaved and onDone end with RESULT_OK, so the caller cannot tell them apart from
        // the result code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDone()
    {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onRelease()
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Removal happens only when finishing, so the fragment is not dropped on an ordinary pause
        // such as another screen covering this one.
        if (isFinishing() && readingsFragment != null)
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.remove(readingsFragment);

            transaction.commitAllowingStateLoss();
        }
    }
}
