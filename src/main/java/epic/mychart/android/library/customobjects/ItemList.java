package epic.mychart.android.library.customobjects;

import java.util.ArrayList;

/**
 * The items of a list in a server answer.
 */
public class ItemList<T> {
    /**
     * The list is final and handed out as is. Callers, including ParcelableList, fill it in place.
     */
    private final ArrayList<T> items = new ArrayList<>();

    public ArrayList<T> getItems() {
        return items;
    }
}
