package epic.mychart.android.library.scheduling;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One date of the slot picker with its open slots and how far their loading has got.
 */
public class DateSlots {

    /**
     * Unknown until a load starts; Unavailable when no provider works that day, Loaded otherwise
     * (possibly without open slots).
     */
    public enum LoadState {
        Unknown, Loading, Unavailable, Loaded
    }

    private final Date date;
    private final ArrayList<Slot> slots = new ArrayList<>();
    /**
     * Every date starts Unknown; SlotsPresenter sets it to Loaded or Unavailable, and back to
     * Unknown after a failed load.
     */
    private LoadState loadState = LoadState.Unknown;

    public DateSlots(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public List<Slot> getSlots() {
        // Returns the live list, not a copy; loads clear and refill it in place.
        return slots;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public void setLoadState(LoadState loadState) {
        this.loadState = loadState;
    }
}
