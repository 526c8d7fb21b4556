package epic.mychart.android.library.trackmyhealth;

/**
 * The period tab last chosen on a readings screen, kept while the app runs so the next screen
 * opens on it.
 */
final class ReadingsPeriodTabs {
    /**
     * Static, so it starts at 0 and is lost when the process ends.
     */
    private static int selectedTabPosition;

    private ReadingsPeriodTabs() {
    }

    /** @return the index of the chosen tab; the stored index is already laid out for the direction */
    static int getSelectedTabPosition(boolean rightToLeft) {
        return selectedTabPosition;
    }

    /**
     * Not range-checked; the position is stored as given.
     */
    static void setSelectedTabPosition(int position) {
        selectedTabPosition = position;
    }
}
