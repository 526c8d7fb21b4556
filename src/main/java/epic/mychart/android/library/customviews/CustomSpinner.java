package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that tells when its list opens, and whose selection listener also hears an item chosen
 * again.
 */
public class CustomSpinner extends AppCompatSpinner {
    private SpinnerEventsListener eventsListener;
    private OnItemSelectedListener evenIfUnchangedListener;
    private boolean opened;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(SpinnerEventsListener listener) {
        eventsListener = listener;
    }

    /**
     * Sets the selection listener, which is also called when the selected item is chosen again.
     */
    public void setOnItemSelectedEvenIfUnchangedListener(OnItemSelectedListener listener) {
        // Kept so reselected can call it; the platform calls it only for real changes.
        evenIfUnchangedListener = listener;
        setOnItemSelectedListener(listener);
    }

    @Override
    public boolean performClick() {
        // Set before super.performClick opens the list. It stays true until performClosedEvent.
        opened = true;
        if (eventsListener != null) {
            eventsListener.onPopupWindowOpened();
        }
        return super.performClick();
    }

    public boolean hasBeenOpened() {
        return opened;
    }

    /**
     * Marks the list closed and gives up the focus.
     */
    public void performClosedEvent() {
        opened = false;
        clearFocus();
    }

    @Override
    public void setSelection(int position) {
        // Read before super.setSelection, which moves the selection. Afterwards the two positions
        // would always be equal. The platform does not notify its listener when the position is
        // unchanged.
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position);
        if (unchanged) {
            reselected(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate) {
        boolean unchanged = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (unchanged) {
            reselected(position);
        }
    }

    private void reselected(int position) {
        // A listener set through plain setOnItemSelectedListener is not told of a reselection.
        if (evenIfUnchangedListener != null) {
            evenIfUnchangedListener.onItemSelected(this, getSelectedView(), position, getSelectedItemId());
        }
    }

    /**
     * Hears the spinner's list open.
     */
    public interface SpinnerEventsListener {
        void onPopupWindowOpened();
    }
}
