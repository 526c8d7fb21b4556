// Stand-in for Groupie's com.xwray.groupie.GroupAdapter (the Groupie RecyclerView library is not
// served by any registry reachable here); only the members the app uses.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of {@link Group}s: their rows in order, each row's view type
 * the layout of its {@link Item}, the holder made by that item, and clicks reported to one
 * {@link OnItemClickListener}.
 *
 * @param <VH> the adapter's view holder type
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<Group> groups = new ArrayList<>();
    @Nullable
    private OnItemClickListener onItemClickListener;
    /** The last item asked for its view type: onCreateViewHolder makes its holder. */
    @Nullable
    private Item lastItemForViewType;

    /** Adds {@code group} after the others. */
    public void add(@NonNull Group group) {
        int start = getItemCount();
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    /** Adds {@code newGroups} after the others, in order. */
    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        int start = getItemCount();
        int count = 0;
        for (Group group : newGroups) {
            groups.add(group);
            count += group.getItemCount();
        }
        notifyItemRangeInserted(start, count);
    }

    /** Removes every group. */
    public void clear() {
        int count = getItemCount();
        groups.clear();
        notifyItemRangeRemoved(0, count);
    }

    /** Replaces the groups with {@code newGroups}. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        // This notifies a full data-set change, unlike Groupie's own update, which computes a diff
        // and notifies only the rows that changed.
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    /** The item of the row at adapter {@code position}. */
    @NonNull
    public Item getItem(int position) {
        int offset = 0;
        for (Group group : groups) {
            int count = group.getItemCount();
            if (position < offset + count) {
                return group.getItem(position - offset);
            }
            offset += count;
        }
        throw new IndexOutOfBoundsException("Position " + position + " of " + offset + " rows");
    }

    /** Listener told of clicks on clickable rows; null for none. */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewType = getItem(position);
        return lastItemForViewType.getViewType();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = itemForViewType(viewType);
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.bind(item, onItemClickListener);
        item.bind(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        if (item != null) {
            item.unbind(holder);
        }
    }

    private Item itemForViewType(int viewType) {
        if (lastItemForViewType != null && lastItemForViewType.getViewType() == viewType) {
            return lastItemForViewType;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getViewType() == viewType) {
                return item;
            }
        }
        throw new IllegalStateException("No item of view type " + viewType);
    }
}
