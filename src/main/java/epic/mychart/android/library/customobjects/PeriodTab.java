package epic.mychart.android.library.customobjects;

/**
 * The span of time a graph of readings shows, in the order of its tabs.
 */
public enum PeriodTab {
    /**
     * The day counts are fixed, not calendar lengths. MONTH is always 31 and YEAR always 366.
     */
    DAY(1), WEEK(7), MONTH(31), YEAR(366);

    private final int days;

    PeriodTab(int days) {
        this.days = days;
    }

    /** @return the number of days the period covers */
    public int getDays() {
        return days;
    }

    /** @return the index of the tab, counted from the right in a right-to-left layout */
    public int getPosition(boolean rightToLeft) {
        // With four tabs, WEEK (ordinal 1) is at position 2 when right to left.
        return rightToLeft ? values().length - 1 - ordinal() : ordinal();
    }

    /** @return the tab at the index, counted as {@link #getPosition} counts */
    public static PeriodTab fromPosition(int position, boolean rightToLeft) {
        // fromPosition(2, true) gives WEEK. A position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        return values()[rightToLeft ? values().length - 1 - position : position];
    }
}
