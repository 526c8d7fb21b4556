package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.Services.PostAppointmentResponse;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.custominterfaces.ResultListener;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.customobjects.RecyclerViewTouchListener;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.ActivityUtil;
import epic.mychart.android.library.utilities.AppSession;
import epic.mychart.android.library.utilities.DateFormatter;
import epic.mychart.android.library.utilities.ServiceTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

/**
 * SlotsViewActivity displays the slot list and date picker for scheduling.
 */
public class SlotsViewActivity extends TitledMyChartActivity {
    /**
     * Extra keys are prefixed with the class name so they do not clash with other extras in the
     * same intent.
     */
    private static final String EXTRA_ORIGIN = "epic.mychart.android.library.scheduling.SlotsViewActivity.EXTRA_ORIGIN";
    private static final String INTENT_EXTRA_START_DATE = "epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_start_date";
    private static final String INTENT_EXTRA_END_DATE = "epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_end_date";
    private static final String INTENT_EXTRA_PROVIDER_IDS = "epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider_ids";
    private static final String INTENT_EXTRA_REASON_INDEX = "epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_reason_index";
    private static final String INTENT_EXTRA_PROVIDER = "epic.mychart.android.library.scheduling.SlotsViewActivity.intent_extra_provider";

    private static final String KEY_SELECTED_DATE = "bundle.selected_date";

    /**
     * Result extra: the CSN of the appointment booked on this screen.
     */
    public static final String EXTRA_CSN = "epic.mychart.android.library.scheduling.SlotsViewActivity.EXTRA_CSN";

    // We only have 180 days of dates that should be loaded.
    private static final int MAX_DAYS_EXPECTED = 180;

    // Views displayed
    private View slotListView;
    private View loadingView;
    private View emptyView;
    private ImageView previousMonthButton;
    private ImageView nextMonthButton;

    // List data
    private final ArrayList<DateSlots> dates = new ArrayList<>();
    private final ArrayList<Slot> slots = new ArrayList<>();
    private SlotsPresenter presenter;
    private SlotListAdapter slotListAdapter;

    // RecyclerView data
    RecyclerView dateRecyclerView;
    LinearLayoutManager dateLayoutManager;
    private DateAdapter dateAdapter;

    HashMap<String, ArrayList<String>> providerIds;
    private Date startDate;

    /**
     * Set when a date selection is waiting for its first result; cleared once a date that is not
     * unavailable has been shown.
     */
    boolean awaitingLoad = false;
    private int loadCount = 0;
    // Used to tell when to scroll on first slot load.
    private int slotLoadCount = 0;
    private int selectedDateIndex = 0;
    /**
     * -1 means no restored scroll position is waiting to be applied.
     */
    private int pendingScrollPosition = -1;
    // Tells us if the days have been truncated to the max.
    boolean hasMoreDays;

    // Data from intents
    private long dayCount;
    long reasonIndex;
    private Provider provider;
    // The scheduling origin of the scheduling session
    ScheduleStartActivity.ScheduleOrigin origin;

    // False while a month button is changing the month view.
    boolean monthChanging = true;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wp_sch_slots_view;
    }

    @Override
    protected boolean isContentShown() {
        return false;
    }

    @Override
    protected boolean isDataInitialized() {
        return false;
    }

    @Override
    protected void initViews() {
        setTitle(R.string.wp_slotsview_title);

        View container = findViewById(R.id.SlotsView_Container);
        container.setBackgroundColor(AppSession.getBackgroundColor());

        loadingView = findViewById(R.id.SlotsView_Loading);
        loadingView.setVisibility(View.VISIBLE);

        slotListView = findViewById(R.id.SlotsView_SlotList);
        emptyView = findViewById(R.id.SlotsView_Empty);

        previousMonthButton = findViewById(R.id.SlotsView_PreviousMonth);
        ActivityUtil.tintIcon(previousMonthButton.getDrawable());
        nextMonthButton = findViewById(R.id.SlotsView_NextMonth);
        ActivityUtil.tintIcon(nextMonthButton.getDrawable());

        // Date initialization
        setupDateList();
        setupSlotList();
    }

    /**
     * Create the date scrolling RecyclerView.
     */
    private void setupDateList() {
        // Generate the date list.
        if (dates.isEmpty()) {
            for (int i = 0; i < dayCount; i++) {
                Date date = DateFormatter.addDays(startDate, i);
                DateSlots dateSlots = new DateSlots(date);
                dates.add(dateSlots);
            }
        }

        // Create snack bar for the more scheduling dates message; it is shown by the scroll listener.
        final Snackbar bar = Snackbar.make(slotListView, R.string.wp_more_scheduling_dates, Snackbar.LENGTH_SHORT);

        // Setup the recycler view.
        dateRecyclerView = findViewById(R.id.SlotsView_dateRecycle);
        dateRecyclerView.setHasFixedSize(true);
        dateLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecyclerView.setLayoutManager(dateLayoutManager);
        dateAdapter = new DateAdapter(this, dates);
        dateRecyclerView.setAdapter(dateAdapter);

        DateScrollListener dateScrollListener = new DateScrollListener(this, bar);
        dateRecyclerView.addOnScrollListener(dateScrollListener);
        dateRecyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(this, dateRecyclerView, new DateTouchListener(this)));

        // A restored scroll position can only be applied once the layout manager exists; it is
        // cleared so it is used a single time.
        if (pendingScrollPosition >= 0) {
            final int position = pendingScrollPosition;
            pendingScrollPosition = -1;
            dateLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    /**
     * Populate the slot list.
     */
    private void setupSlotList() {
        slotListAdapter = new SlotListAdapter(this, slots);

        ListView listView = (ListView)slotListView;
        listView.setAdapter(slotListAdapter);
        listView.setVisibility(View.GONE);
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new SlotItemClickListener(this));
    }

    /**
     * Refresh the loaded slot list with the newly populated dates' worth of slots.
     * If the newly populated date is the currently selected date, show the populated
     * slot list and hide the loading view.
     */
    @Override
    protected void showLoadedContent() {
        DateSlots curDate = presenter.getSelected();

        // Only the first update after a date is selected replaces the visible list; later updates
        // come from the follow-on preloads of later dates and must not overwrite what the user is
        // looking at.
        if (loadCount == 0) {
            slots.clear();
            slots.addAll(curDate.getSlots());
            slotListAdapter.notifyDataSetChanged();
        }
        loadCount++;

        if (!curDate.getSlots().isEmpty()) {
            // Scrolls only once per selection: slotLoadCount is reset to 0 in selectDate and
            // becomes nonzero after the first date that has slots.
            if (awaitingLoad && slotLoadCount == 0) {
                // Only scroll to the first found date if we have no slot data displayed.
                dateRecyclerView.smoothScrollToPosition(selectedDateIndex);
            }
            slotLoadCount++;
        }

        // While awaitingLoad is set, an unavailable date moves the selection forward one day, so
        // selection keeps advancing until a date that is not unavailable is found or the index
        // runs past the end of the list.
        if (curDate.getLoadState() == DateSlots.LoadState.Unavailable && awaitingLoad) {
            // The current date is unavailable, so select the next date.
            selectDate(selectedDateIndex + 1, false);
        } else {
            awaitingLoad = false;
            slotListView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);

            // Keep loading the following dates' slots until a week's worth of dates with slots
            // or 21 dates have been loaded, to avoid loading an overly large amount of data.
            if (slotLoadCount < 7 && loadCount < 21) {
                loadSlotsForDate(selectedDateIndex + loadCount, null);
            }
        }

        // Tell the date list to update so that it can reflect provider available weekdays.
        dateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        // Force-reload the currently selected date.
        selectDate(selectedDateIndex, true);
    }

    @Override
    protected Object getRetainedData() {
        return dates;
    }

    @Override
    protected boolean restoreRetainedData(Object datesObj) {
        if (datesObj != null) {
            Collection datesCollection = (Collection)datesObj;
            if (!datesCollection.isEmpty()) {
                dates.clear();
                dates.addAll(datesCollection);
                // The presenter is pointed at the restored date at selectedDateIndex, so
                // restoreState must have set that index before this runs, and the index must be
                // inside the restored list.
                presenter.setDateSlots(dates.get(selectedDateIndex));
            }
        }
        // Returns false when no dates are available, whether or not anything was passed in.
        return !dates.isEmpty();
    }

    @Override
    protected void saveInstanceState(Bundle outState) {
        outState.putInt(KEY_SELECTED_DATE, selectedDateIndex);
        outState.putInt(null, dateLayoutManager.findFirstVisibleItemPosition());
    }

    @Override
    protected void restoreInstanceState(Bundle savedInstanceState) {
        selectedDateIndex = savedInstanceState.getInt(KEY_SELECTED_DATE);
        pendingScrollPosition = savedInstanceState.getInt(null);
    }

    /**
     * Select the date at the specified index, including the case where the specified date
     * was previously selected. Show the loading view and load the specified date's slots.
     *
     * @param position The index of the date that needs to be selected and scrolled to.
     * @param forceReload If true, the specified date will be force-reloaded. Otw, the date will
     *                    only reload if the date does not currently have stored slot data.
     */
    private void selectDate(int position, boolean forceReload) {
        // An index past either end stops the unavailable-date walk and the preload chain here; the
        // list is shown as it is rather than leaving the loading view up.
        if (position >= dateAdapter.getItemCount()
                || position < 0 /* Guard against invalid position */) {
            slotListView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }
        DateSlots selectedDate = dateAdapter.getItem(position);

        // Do not waste time re-loading the same data if it is already present.
        if (selectedDateIndex == position && !forceReload) {
            return;
        }

        // Mark for the new date slots to be loaded.
        if (!forceReload && !awaitingLoad) {
            // Deselect whatever slot is currently selected (shifting the slot list is disorienting).
            slotListAdapter.select(ListView.INVALID_POSITION);
        }
        // Both counters restart per selection so that updateSlots treats the next callback as the
        // first one for this date and the preload window starts from the new index.
        loadCount = 0;
        slotLoadCount = 0;

        // Select the new date.
        selectedDateIndex = position;
        presenter.reset();
        dateAdapter.setSelectedPosition(position);

        if (dates.get(position) != null) {
            // Update the empty slot list view to reflect the currently selected date.
            String message = getString(R.string.wp_slotsview_empty_with_date,
                    DateFormatter.format(this, dates.get(position).getDate(), DateFormatter.DateFormatStyle.DATE));
            ((TextView)emptyView).setText(message);
        }

        // The user shouldn't be able to see data while it is loading.
        slotListView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        // Call for an update that displays loading.
        loadingView.setVisibility(View.VISIBLE);

        loadSlotsForDate(position, selectedDate);

        // Call for update to change color of dates in RecyclerView
        dateAdapter.notifyDataSetChanged();
    }

    /**
     * Load the slots for the specified date.
     */
    private void loadSlotsForDate(int position, DateSlots selectedDate) {
        if (position >= dateAdapter.getItemCount()
                || position < 0 /* Guard against invalid position */) {
            slotListView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            return;
        }
        if (selectedDate == null) {
            selectedDate = dateAdapter.getItem(position);
        }
        // The presenter must point at this date before loadSlots, because the request and the
        // later getSelected call both act on the presenter's current date.
        presenter.setDateSlots(selectedDate);
        // Only an Unknown date starts a request, and it is marked Loading first so a second call
        // for the same date while the request is in flight does neither a new request nor an
        // update. Dates already loaded or unavailable update immediately from stored data.
        if (selectedDate.getLoadState() == DateSlots.LoadState.Unknown) {
            // Get the slots for the current DateSlots.
            selectedDate.setLoadState(DateSlots.LoadState.Loading);
            presenter.loadSlots(this, new SlotLoadCallback());
        } else if (selectedDate.getLoadState() != DateSlots.LoadState.Loading) {
            // Update if we have already attempted to load the date slots.
            showLoadedContent();
        }
    }

    /**
     * Navigate to next month.
     */
    public void nextMonth(View v) {
        monthChanging = false;
        Calendar c = Calendar.getInstance();
        c.setTime(dates.get(dates.size() - 1).getDate());
        int maxMonth = c.get(Calendar.MONTH);

        // A negative position means no item is completely visible, in which case the first date
        // stands in for the current month.
        DateSlots currentSlots = dateLayoutManager.findFirstCompletelyVisibleItemPosition() >= 0 ?
                dates.get(dateLayoutManager.findFirstCompletelyVisibleItemPosition()) : dates.get(0);

        c.setTime(currentSlots.getDate());
        int currentMonth = c.get(Calendar.MONTH);

        // Moving forward stops at the month of the last date, or once the last date is already
        // fully on screen.
        if (currentMonth != maxMonth &&
                dateLayoutManager.findLastCompletelyVisibleItemPosition() != dates.size() - 1) {
            currentMonth++;
            scrollToMonth(currentMonth);
        }
        monthChanging = true;
    }

    /**
     * Navigate to previous month.
     */
    public void previousMonth(View v) {
        monthChanging = false;
        Calendar c = Calendar.getInstance();
        c.setTime(dates.get(0).getDate());
        int minMonth = c.get(Calendar.MONTH);
        int minYear = c.get(Calendar.YEAR);

        DateSlots firstVisible = dateLayoutManager.findFirstVisibleItemPosition() >= 0 ?
                dates.get(dateLayoutManager.findFirstVisibleItemPosition()) : dates.get(0);

        c.setTime(firstVisible.getDate());
        int firstMonth = c.get(Calendar.MONTH);
        int firstYear = c.get(Calendar.YEAR);

        DateSlots lastVisible = dateLayoutManager.findLastVisibleItemPosition() >= 0 ?
                dates.get(dateLayoutManager.findLastVisibleItemPosition()) : dates.get(0);

        c.setTime(lastVisible.getDate());
        int lastMonth = c.get(Calendar.MONTH);

        // Moving back is allowed unless the first visible date is already in the first month of
        // the list; year is compared too, since the range of up to 180 days can span a year
        // boundary where month numbers repeat.
        if ((firstMonth != minMonth ||
                firstYear != minYear)) {
            // If the first month in the date list is currently in view and it is a partial view,
            // we need to move to the appropriate month.
            if (firstMonth == lastMonth) {
                firstMonth--;
            }
            scrollToMonth(firstMonth);
        }
        monthChanging = true;
    }

    /**
     * Scrolls the DateRecyclerView to the date of the month provided.
     *
     * @param month The month to scroll to
     */
    private void scrollToMonth(Integer month) {
        int newDateIndex = dateAdapter.getPositionForMonth(month);

        // If the newDate is to the right of currentDate we want to show the newDate after the click action, otw we
        // want to stay on the current date so that the newDate is only partially visible.
        int currentDateIndex = dateLayoutManager.findFirstCompletelyVisibleItemPosition();
        // Aligning the current first date to the left edge first makes the pixel distance below
        // exact. For example, 5 items apart with items 48 pixels wide gives a scroll of 240
        // pixels.
        dateLayoutManager.scrollToPositionWithOffset(currentDateIndex, 0); // position currentDateIndex at the left edge
        if (currentDateIndex <= newDateIndex) {
            // Assumes every date item has the width of the first child view.
            int scrollByX = (newDateIndex - currentDateIndex) * dateRecyclerView.getChildAt(0).getWidth();
            dateRecyclerView.smoothScrollBy(scrollByX, 0);

            // Select the new date directly rather than relying on the scroll listener.
            selectDate(newDateIndex, false);
        } else {
            dateRecyclerView.smoothScrollToPosition(newDateIndex);
            selectDate(newDateIndex, false);
        }
    }

    /**
     * Update the header to reflect the month of the visible range.
     *
     * @param firstVisibleIndex Index of first visible item in the Recycler View.
     * @param lastVisibleIndex  Index of last visible item in the Recycler View.
     */
    private void updateMonthHeader(int firstVisibleIndex, int lastVisibleIndex) {
        // Setup for getting month value from date objects.
        Calendar c = Calendar.getInstance();
        c.setTime(dates.get(0).getDate());
        int minMonth = c.get(Calendar.MONTH);
        int minYear = c.get(Calendar.YEAR);

        c.setTime(dates.get(dates.size() - 1).getDate());
        int maxMonth = c.get(Calendar.MONTH);

        // Set up when firstVisibleIndex has passed updateMonth.
        c.setTime(dates.get(firstVisibleIndex).getDate());
        int firstVisibleMonth = c.get(Calendar.MONTH);
        int firstVisibleYear = c.get(Calendar.YEAR);

        // Get reference to TextView and set text color.
        TextView monthView = findViewById(R.id.SlotsView_MonthText);
        monthView.setTextColor(AppSession.getTextColor());

        // Hide or show previous button.
        if (firstVisibleMonth == minMonth && firstVisibleYear == minYear) {
            previousMonthButton.setVisibility(View.INVISIBLE);
            previousMonthButton.setEnabled(false);
        } else {
            previousMonthButton.setVisibility(View.VISIBLE);
            previousMonthButton.setEnabled(true);
        }

        // Hide or show next button.
        if (firstVisibleMonth != maxMonth && lastVisibleIndex != dates.size() - 1) {
            nextMonthButton.setVisibility(View.VISIBLE);
            nextMonthButton.setEnabled(true);
        } else {
            nextMonthButton.setVisibility(View.INVISIBLE);
            nextMonthButton.setEnabled(false);
        }

        // Set text in month view.
        String formatted = DateFormatter.format(c.getTime(), "MMMM");

        // A negative index means no item is laid out yet, so only the first month is shown.
        if (lastVisibleIndex < 0) {
            // Most likely to see this when the screen first loads and visibility is not yet known.
            monthView.setText(formatted);
            return;
        }

        c.setTime(dates.get(lastVisibleIndex).getDate());
        // When the visible range spans two months the header reads as both names joined by a
        // slash.
        if (firstVisibleMonth != c.get(Calendar.MONTH)) {
            formatted = formatted + "/" + DateFormatter.format(c.getTime(), "MMMM");

            // Month changes are always completely visible, so if this is part of a transition we
            // can enable the previous month button which may not have been enabled based on the
            // dates visible.
            if (firstVisibleIndex > 0) {
                previousMonthButton.setVisibility(View.VISIBLE);
                previousMonthButton.setEnabled(true);
            }
        }
        monthView.setText(formatted);
    }

    /**
     * Called when the DateSlots are changed in the SlotsPresenter.
     * @param dateSlots The DateSlots that has been changed.
     */
    public void onDatesChanged(DateSlots dateSlots) {
        showLoadedContent();
    }

    /**
     * Creates and returns the intent to start this activity with the provided extras.
     */
    public static Intent createIntent(Context context,
                                      HashMap<String, ArrayList<String>> providerIds,
                                      Date start,
                                      Date end,
                                      long reasonIndex,
                                      Provider providerType,
                                      ScheduleStartActivity.ScheduleOrigin origin) {
        Intent intent = new Intent(context, SlotsViewActivity.class);
        intent.putExtra(INTENT_EXTRA_PROVIDER_IDS, providerIds);
        intent.putExtra(INTENT_EXTRA_START_DATE, start);
        intent.putExtra(INTENT_EXTRA_END_DATE, end);
        intent.putExtra(INTENT_EXTRA_REASON_INDEX, reasonIndex);
        intent.putExtra(INTENT_EXTRA_PROVIDER, providerType);
        intent.putExtra(EXTRA_ORIGIN, origin);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Get the intent parameters.
        Intent intent = getIntent();
        providerIds = (HashMap)intent.getSerializableExtra(INTENT_EXTRA_PROVIDER_IDS);
        startDate = (Date)intent.getSerializableExtra(INTENT_EXTRA_START_DATE);
        Date endDate = (Date)intent.getSerializableExtra(INTENT_EXTRA_END_DATE);
        // -1 is the value used when the extra is absent.
        reasonIndex = intent.getLongExtra(INTENT_EXTRA_REASON_INDEX, -1);
        provider = intent.getParcelableExtra(INTENT_EXTRA_PROVIDER);
        origin = (ScheduleStartActivity.ScheduleOrigin)intent.getSerializableExtra(EXTRA_ORIGIN);

        // Instantiate the slots presenter.
        presenter = new SlotsPresenter(reasonIndex, null, false, providerIds);

        // Compute the number of days that have been provided.
        dayCount = DateFormatter.daysBetween(startDate, endDate, MAX_DAYS_EXPECTED);
        // Flag when the actual number of days exceeds the maximum.
        if (DateFormatter.daysBetween(startDate, endDate, Integer.MAX_VALUE) > MAX_DAYS_EXPECTED) {
            hasMoreDays = true;
        }

        // Indicate that we are waiting for the date to be initially selected.
        awaitingLoad = true;

        // Call this last because we need to set up variables for the callback before this is reached.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before layout the first visible position is negative; 0 is used so the header still
        // reads from the first date.
        int firstVisibleIndex = dateLayoutManager.findFirstVisibleItemPosition() < 0 ? 0 : dateLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleIndex = dateLayoutManager.findLastVisibleItemPosition();

        updateMonthHeader(firstVisibleIndex, lastVisibleIndex);
    }

    /**
     * Keeps the month header in step with the visible dates while the user scrolls them (not
     * while a month button scrolls), and tells the user when more dates exist than are shown.
     */
    private static class DateScrollListener extends RecyclerView.OnScrollListener {
        private final SlotsViewActivity activity;
        private final Snackbar moreDatesBar;

        DateScrollListener(SlotsViewActivity activity, Snackbar moreDatesBar) {
            this.activity = activity;
            this.moreDatesBar = moreDatesBar;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!activity.monthChanging) {
                return;
            }
            int first = Math.max(activity.dateLayoutManager.findFirstVisibleItemPosition(), 0);
            int last = activity.dateLayoutManager.findLastVisibleItemPosition();
            activity.updateMonthHeader(first, last);
            if (activity.hasMoreDays && last == activity.dates.size() - 1) {
                moreDatesBar.show();
            }
        }
    }

    /**
     * Selects the tapped date.
     */
    private static class DateTouchListener implements RecyclerViewTouchListener.ClickListener {
        private final SlotsViewActivity activity;

        DateTouchListener(SlotsViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view, int position) {
            activity.selectDate(position, false);
        }
    }

    /**
     * Books the chosen slot for the current patient. Once booked, the screen closes with
     * RESULT_OK and the new appointment's CSN; a slot taken meanwhile is reported and the date's
     * slots load again.
     */
    private static class SlotItemClickListener implements AdapterView.OnItemClickListener {
        private final SlotsViewActivity activity;

        SlotItemClickListener(SlotsViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            activity.slotListAdapter.select(position);
            final Slot slot = activity.slots.get(position);
            activity.presenter.scheduleSlot(activity, slot, new ServiceTask.Listener<PostAppointmentResponse>() {
                @Override
                public void onTaskCompleted(PostAppointmentResponse response) {
                    if (response.isSuccess()) {
                        Toast.makeText(activity, activity.getString(R.string.wp_slotsview_scheduled,
                                DateFormatter.format(activity, slot.getStart(), DateFormatter.DateFormatStyle.DATE),
                                DateFormatter.format(slot.getStart(), "h:mm a"), slot.getProviderName()),
                                Toast.LENGTH_LONG).show();
                        activity.setResult(RESULT_OK, new Intent().putExtra(EXTRA_CSN, response.getCsn()));
                        activity.finish();
                    } else {
                        activity.showAlertMessage(R.string.wp_slotsview_slot_taken);
                        activity.dates.get(activity.selectedDateIndex).setLoadState(DateSlots.LoadState.Unknown);
                        activity.selectDate(activity.selectedDateIndex, true);
                    }
                }

                @Override
                public void onTaskFailed(ErrorInfo error) {
                    activity.slotListAdapter.select(ListView.INVALID_POSITION);
                    activity.showErrorAlert(error, false);
                }
            });
        }
    }

    private class SlotLoadCallback implements ResultListener {

        @Override
        public void onResult(Object result) {
            DateSlots list = (DateSlots)result;
            // Every load result goes through updateSlots, which reads the presenter's selected
            // date rather than the result object.
            onDatesChanged(list);
        }
    }

}
