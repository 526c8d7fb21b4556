/*
 * Holds the int ids that binding classes pass to setVariable and notifyPropertyChanged, such as
 * item and viewModel, with a name table that turns an id back into text.
 */
package org.dalradex.dfd;

/**
 * Ids of the app's binding variables, in the numbering the binding classes use (alphabetical,
 * 0 for "all").
 */
public class BR {
    /**
     * Each id equals its index in NAMES, so NAMES[id] is its name; for example, NAMES[14] is
     * "providerName". Inserting a variable shifts every later id, and NAMES must shift with it.
     */
    public static final int _all = 0;
    public static final int activityViewModel = 1;
    public static final int alertData = 2;
    public static final int alertSelectedInterface = 3;
    public static final int categoryClick = 4;
    public static final int changeUserClick = 5;
    public static final int dbViewModel = 6;
    public static final int disabled = 7;
    public static final int fixedImage = 8;
    public static final int isAddProxy = 9;
    public static final int isRead = 10;
    public static final int item = 11;
    public static final int listViewModel = 12;
    public static final int loginListener = 13;
    public static final int providerName = 14;
    public static final int sclBrButtonBackground = 15;
    public static final int sclBrButtonIcon = 16;
    public static final int sclBrButtonText = 17;
    public static final int selected = 18;
    public static final int shouldShowImage = 19;
    public static final int userViewData = 20;
    /**
     * viewModel has the highest id, 21, so NAMES holds 22 entries.
     */
    public static final int viewModel = 21;

    /** Names by id, for the mapper's convertBrIdToString. */
    static final String[] NAMES = {"_all", "activityViewModel", "alertData", "alertSelectedInterface",
            "categoryClick", "changeUserClick", "dbViewModel", "disabled", "fixedImage", "isAddProxy",
            "isRead", "item", "listViewModel", "loginListener", "providerName", "sclBrButtonBackground",
            "sclBrButtonIcon", "sclBrButtonText", "selected", "shouldShowImage", "userViewData",
            "viewModel"};
}
