package epic.mychart.android.library.components;

import epic.mychart.android.library.customobjects.PeriodTab;

/**
 * The day, week, month and year tabs of a readings screen.
 */
public final class PeriodTabSelector {
    /**
     * Holds only the listener type and is never instantiated.
     */
    private PeriodTabSelector() {
    }

    /** Hears which tab was chosen. */
    public interface OnTabSelectedListener {
        void onTabSelected(PeriodTab tab);
    }
}
