package epic.mychart.android.library.trackmyhealth;

import android.view.View;

import epic.mychart.android.library.customobjects.PeriodTab;

/**
 * Chooses the period tab of a button of the row detail screen.
 */
class TabClickListener implements View.OnClickListener {
    private final FlowsheetRowDetailActivity activity;
    private final int index;

    TabClickListener(FlowsheetRowDetailActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The button index becomes a tab through the activity's direction, as the fragment does
        // for the stored position.
        activity.onTabSelected(PeriodTab.fromPosition(index, activity.rightToLeft));
    }
}
