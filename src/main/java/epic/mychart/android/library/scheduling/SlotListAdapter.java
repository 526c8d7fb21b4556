/*
 * Renders the slots of one date in a ListView and marks one row as chosen. Each row shows the
 * start time with the length, and the provider with the department. select stores the chosen
 * position and redraws, and rows compare their position with it when bound.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateFormatter;

import java.util.ArrayList;

/**
 * The open slots of the selected date: start time, length, provider and department; the chosen
 * slot is marked.
 */
public class SlotListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Slot> slots;
    /**
     * ListView.INVALID_POSITION is -1, which no row has, so nothing is marked until select is
     * called.
     */
    private int selectedPosition = ListView.INVALID_POSITION;

    public SlotListAdapter(Context context, ArrayList<Slot> slots) {
        this.context = context;
        this.slots = slots;
    }

    /**
     * Marks the slot at the position as chosen; ListView.INVALID_POSITION marks none.
     */
    public void select(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Slot getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. Every field is set below, including the activated
        // state, so nothing stale carries over.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.wp_sch_slot_item, parent, false);
        // The start time is formatted with a 12-hour "h:mm a" pattern and shown next to the length
        // in minutes.
        Slot slot = getItem(position);
        ((TextView) view.findViewById(R.id.wp_sch_slot_time)).setText(context.getString(R.string.wp_slotsview_slot_time,
                DateFormatter.format(slot.getStart(), "h:mm a"), slot.getMinutes()));
        ((TextView) view.findViewById(R.id.wp_sch_slot_detail)).setText(context.getString(R.string.wp_slotsview_slot_detail,
                slot.getProviderName(), slot.getDepartment().getName()));
        view.setActivated(position == selectedPosition);
        return view;
    }
}
