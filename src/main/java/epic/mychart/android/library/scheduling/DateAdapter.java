/*
 * Binds a list of DateSlots to date cells in a RecyclerView. Each cell shows its date's weekday
 * and day of month. A cell is activated when its position equals the stored selection, and it is
 * dimmed when its date's load state is Unavailable. The adapter keeps the caller's list itself,
 * not a copy. getPositionForMonth lets a caller jump to the first date of a month.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateFormatter;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The horizontal list of dates of the slot picker: weekday and day of month, the selected date
 * marked and the dates without any provider hours dimmed.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    private final Context context;
    private final ArrayList<DateSlots> dates;
    /**
     * Defaults to 0, so the first date shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    public DateAdapter(Context context, ArrayList<DateSlots> dates) {
        this.context = context;
        this.dates = dates;
    }

    public DateSlots getItem(int position) {
        return dates.get(position);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public void setSelectedPosition(int position) {
        // Only stores the position; rows reflect it when they are next bound.
        selectedPosition = position;
    }

    /**
     * @param month a Calendar month
     * @return the position of the first date in that month, or 0 when no date is in it
     */
    public int getPositionForMonth(Integer month) {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < dates.size(); i++) {
            calendar.setTime(dates.get(i).getDate());
            // Calendar months are zero-based. For dates running from late January into February
            // and a month of 1, the index of the first February date is returned.
            if (calendar.get(Calendar.MONTH) == month) {
                return i;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public DateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateViewHolder(LayoutInflater.from(context).inflate(R.layout.wp_sch_date_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateViewHolder holder, int position) {
        DateSlots dateSlots = dates.get(position);
        holder.weekday.setText(DateFormatter.format(dateSlots.getDate(), "EEE"));
        holder.day.setText(DateFormatter.format(dateSlots.getDate(), "d"));
        holder.itemView.setActivated(position == selectedPosition);
        // Only Unavailable is dimmed, to 40 percent opacity; Unknown, Loading and Loaded all draw
        // fully opaque.
        holder.itemView.setAlpha(dateSlots.getLoadState() == DateSlots.LoadState.Unavailable ? 0.4f : 1f);
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        final TextView weekday;
        final TextView day;

        DateViewHolder(View itemView) {
            super(itemView);
            weekday = itemView.findViewById(R.id.wp_sch_date_weekday);
            day = itemView.findViewById(R.id.wp_sch_date_day);
        }
    }
}
