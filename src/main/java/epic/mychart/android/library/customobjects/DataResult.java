package epic.mychart.android.library.customobjects;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a server call loaded.
 *
 * @param <T> the items' type
 */
public class DataResult<T> {
    private final List<T> result;

    public DataResult(List<T> result) {
        // Null is replaced by an empty list, so getResult never returns null.
        this.result = result == null ? new ArrayList<T>() : result;
    }

    public List<T> getResult() {
        return result;
    }
}
