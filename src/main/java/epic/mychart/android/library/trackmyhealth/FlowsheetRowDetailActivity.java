/*
 * Shows the detail screen for one flowsheet row. onCreate reads the flowsheet and row id from the
 * extras that createIntent writes, then looks the row up in AppSession by flowsheet id. initViews
 * builds the title and attaches a FlowsheetRowDetailFragment. setupActionBar adds four period tab
 * buttons, and the chosen tab position is kept in ReadingsPeriodTabs. Tab selections and date
 * picker results reach the fragment only while it is added, and the tabs are visible only in
 * landscape.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.utilities.LocaleUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.pickers.DatePickerFragment;
import epic.mychart.android.library.components.PeriodTabSelector;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.PeriodTab;
import epic.mychart.android.library.utilities.ActivityUtil;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.CodingUtil;
import epic.mychart.android.library.utilities.ColorUtil;
import epic.mychart.android.library.utilities.DeviceUtil;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Activity used to display a single flowsheet readings row's detail
 *
 */
public class FlowsheetRowDetailActivity extends TitledMyChartActivity implements PeriodTabSelector.OnTabSelectedListener,
                                                                                 DatePickerFragment.DatePickerListener {

    /**
     * Extra keys shared by createIntent, which writes them, and onCreate, which reads them back.
     */
    private static final String EXTRA_FLOWSHEET = "epic.mychart.android.library.trackmyhealth.FlowsheetRowDetailActivity#EXTRA_FLOWSHEET";
    private static final String EXTRA_FLOWSHEET_ROW_ID = "epic.mychart.android.library.trackmyhealth.FlowsheetRowDetailActivity#EXTRA_FLOWSHEET_ROW_ID";

    private FlowsheetRowDetailFragment fragment;
    private String flowsheetRowId;
    private FlowsheetRowWithReadings flowsheetRow;
    private Flowsheet flowsheet;

    /**
     * Holds one button per period tab, indexed by the position that onTabSelected and
     * TabClickListener use. In right-to-left layouts the day button sits at index 3 and the year
     * button at index 0.
     */
    private Button[] tabButtons = new Button[4];
    private LinearLayout buttonContainer;

    private boolean landscape;
    /**
     * Set in onCreate from the base context's locale; it decides how setupActionBar and
     * onTabSelected map tabs to array indexes.
     */
    boolean rightToLeft;

    @Override
    protected boolean restoreRetainedData(Object statsResponse) { return false; }

    @Override
    protected Object getRetainedData() { return null; }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) { }

    @Override
    protected void saveInstanceState(Bundle activityState) { }

    @Override
    protected void initViews() {
        // Sets the title, attaches the detail fragment and updates the tab visibility

        String title = flowsheetRow.getTitle();
        String unitText = flowsheetRow.getUnitText();
        // Uses an exact class comparison, so only FlowsheetInsulinRowWithReadings itself matches.
        // Insulin rows show the generic units string instead of the row's own unit text.
        if (flowsheetRow.getClass() == FlowsheetInsulinRowWithReadings.class) {
            title = getString(R.string.wp_flowsheet_row_detail_title_with_unit,
                              title, getString(R.string.wp_trackmyhealth_units));
        } else if (!StringUtils.isNullOrWhiteSpace(unitText)) {
            title = getString(R.string.wp_flowsheet_row_detail_title_with_unit, title, unitText);
        }

        setTitle(title);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuses a fragment the FragmentManager already holds in the container, such as one
        // restored after recreation, so a second instance is not created.
        fragment = (FlowsheetRowDetailFragment)fragmentManager.findFragmentById(R.id.wp_general_fragment_container);
        if (fragment == null) {
            fragment = FlowsheetRowDetailFragment.newInstance(flowsheet, flowsheetRowId);
        }
        // The transaction runs only when the fragment is not attached. commitAllowingStateLoss
        // lets the commit go through even after instance state has been saved.
        if (!fragment.isAdded()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.wp_general_fragment_container, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        updateTabContainerVisibility();
    }

    @Override
    protected void setupActionBar() {
        // Without an action bar, buttonContainer stays null, so updateTabContainerVisibility
        // returns early and no tab styling happens.
        if (actionBar == null) {
            return;
        }

        // Adds the day, week, month and year tab buttons to the action bar
        if (CodingUtil.isActionBarCustomizable()) {
            actionBar.setCustomView(ActivityUtil.getActionBarSetting(this));
            buttonContainer = (LinearLayout) actionBar.getCustomView().findViewById(R.id.wp_actionbar_right_container);
            int[] tabIds = getTabTitleIds();
            for (int i = 0; i < tabButtons.length; i++) {
                Button tabButton = createTabButton(tabIds[i]);
                int tabPos;
                // Mirrors the slot for right-to-left layouts: with four ids, i=0 (day) goes to
                // index 3 and i=3 (year) goes to index 0. Views are still added to the container
                // in day-to-year order.
                if (rightToLeft) {
                    tabPos = (tabIds.length - i) - 1;
                } else {
                    tabPos = i;
                }
                tabButtons[tabPos] = tabButton;
                buttonContainer.addView(tabButton);
            }

            // Listeners are attached in a second pass, after every slot is filled, because the
            // mirroring fills the slots out of order; each listener gets its array index.
            for (int i = 0; i < tabButtons.length; ++i) {
                tabButtons[i].setOnClickListener(new TabClickListener(this, i));
            }

            // Highlights the tab whose position was stored earlier, so the selection carries over
            // when the activity is shown again.
            styleSelectedTab(ReadingsPeriodTabs.getSelectedTabPosition(rightToLeft));
        }
    }

    private int[] getTabTitleIds() {
        return new int[]{R.string.wp_day_week_month_year_tab_day_lite,
                         R.string.wp_day_week_month_year_tab_week_lite,
                         R.string.wp_day_week_month_year_tab_month_lite,
                         R.string.wp_day_week_month_year_tab_year_lite};
    }

    private Button createTabButton(int textId) {
        Button tabButton = (Button)getLayoutInflater().inflate(R.layout.wp_day_week_month_year_button, buttonContainer, false);
        tabButton.setText(textId);
        return tabButton;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_general_fragment_container;
    }

    @Override
    protected void loadData() { }

    @Override
    protected void showLoadedContent() { }

    @Override
    protected boolean isContentShown() {
        return false;
    }

    @Override
    protected boolean isDataInitialized() {
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Tracks the new orientation so the tab container can be shown or hidden without reading
        // the configuration again.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateTabContainerVisibility();
    }

    private void updateTabContainerVisibility() {
        if (buttonContainer == null) {
            return;
        }
        // Tabs are shown only in landscape, when the device check passes and the row is commentable
        if (landscape && DeviceUtil.isPhone(this) && flowsheetRow.isCommentable()) {
            buttonContainer.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
        }
    }

    private void styleUnselectedTab(int position) {
        tabButtons[position].setTextColor(ColorUtil.getColor(getResources(), R.color.wp_White));
        tabButtons[position].setBackgroundResource(R.drawable.wp_day_week_month_year_background);
    }

    private void styleSelectedTab(int position) {
        tabButtons[position].setTextColor(AppSession.getThemeColor());
        tabButtons[position].setBackgroundResource(R.color.wp_White);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        flowsheet = getIntent().getParcelableExtra(EXTRA_FLOWSHEET);
        flowsheetRowId = getIntent().getStringExtra(EXTRA_FLOWSHEET_ROW_ID);

        // Precondition: AppSession must already hold the rows for this flowsheet id, and they must
        // include flowsheetRowId, because initViews and updateTabContainerVisibility dereference
        // flowsheetRow.
        HashMap<String, FlowsheetRowWithReadings>  flowsheetRowMap = AppSession.getFlowsheetRows(flowsheet.getId());
        flowsheetRow = flowsheetRowMap.get(flowsheetRowId);

        rightToLeft = LocaleUtil.isRightToLeft(getBaseContext());
    }

    @Override
    public void onDateDismissed() {
        if (fragment != null && fragment.isAdded()){
            fragment.onDatePickerClosed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the fragment only when the activity is finishing, not on an ordinary pause, so
        // it survives being backgrounded.
        if (isFinishing() && fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    static Intent createIntent(Context context,
                               Flowsheet flowsheet,
                               String flowsheetRowId) {
        Intent intent = new Intent(context, FlowsheetRowDetailActivity.class);
        intent.putExtra(EXTRA_FLOWSHEET, flowsheet);
        intent.putExtra(EXTRA_FLOWSHEET_ROW_ID, flowsheetRowId);
        return intent;
    }

    @Override
    public void onTabSelected(PeriodTab tab) {
        if (fragment != null && fragment.isAdded()) {
            fragment.setPeriodTab(tab);
        }

        // Converts the tab to an array index with the same right-to-left rule that setupActionBar
        // used to place the buttons.
        selectTab(tab.getPosition(rightToLeft));
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabButtons.length; i++) {
            if (position == i) {
                // Stores the chosen position so that a later setupActionBar highlights the same
                // tab.
                ReadingsPeriodTabs.setSelectedTabPosition(i);
                styleSelectedTab(i);
            } else {
                styleUnselectedTab(i);
            }
        }
    }

    @Override
    public boolean onDateSet(DatePickerFragment datePickerFragment, int year, int month, int day) {
        boolean fragmentIsAdded = false;
        if (fragment != null && fragment.isAdded()) {
            fragmentIsAdded = true;
        }

        // month is Calendar's zero-based month. A year of 0 or less, or a negative month or day,
        // skips the update. Because Calendar.getInstance starts at the current moment, the time of
        // day stays the current time.
        if (year > 0 && month >= 0 && day >= 0 && fragmentIsAdded) {
            Calendar calendar = Calendar.getInstance(epic.mychart.android.library.utilities.LocaleUtil.getCurrentLocale());
            calendar.set(year, month, day);
            fragment.setSelectedDate(calendar.getTime());
        }

        // The fragment is told the picker closed whether or not a date was applied, as long as it
        // is added.
        if (fragmentIsAdded) {
            fragment.onDatePickerClosed();
        }

        // Always reports the date as handled, even when the fragment was absent and nothing was
        // set.
        return true;
    }
}
