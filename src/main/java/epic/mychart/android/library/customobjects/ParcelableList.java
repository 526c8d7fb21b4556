package epic.mychart.android.library.customobjects;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A list of a server answer that can be carried in a Bundle.
 */
public class ParcelableList<T extends Parcelable> extends ItemList<T> {
    private static final String ITEMS = "items";

    public ParcelableList() {
    }

    /**
     * @param bundle a bundle made by {@link #toBundle}, with the class loader of the items set
     */
    public ParcelableList(Bundle bundle) {
        // Without the items' class loader on the bundle, unparcelling can fail. A missing key
        // leaves the list empty.
        ArrayList<T> items = bundle.getParcelableArrayList(ITEMS);
        if (items != null) {
            getItems().addAll(items);
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The items go in under the key the Bundle constructor reads.
        bundle.putParcelableArrayList(ITEMS, getItems());
        return bundle;
    }
}
