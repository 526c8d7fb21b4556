// Stand-in for Groupie's com.xwray.groupie.GroupieViewHolder (the Groupie RecyclerView library is
// not served by any registry reachable here); only the members the app uses.
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of a {@link GroupAdapter} row: remembers the {@link Item} bound to it and
 * forwards clicks on the row to the adapter's listener.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {

    private Item item;

    public GroupieViewHolder(@NonNull View rootView) {
        super(rootView);
    }

    /** Ties this holder to {@code item}; a click on the row reports the item to {@code listener}. */
    void bind(@NonNull Item item, @Nullable OnItemClickListener listener) {
        this.item = item;
        if (listener != null && item.isClickable()) {
            itemView.setOnClickListener(v -> listener.onItemClick(this.item, v));
        } else {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        }
    }

    /** Releases the item when the row is recycled. */
    void unbind() {
        itemView.setOnClickListener(null);
        item = null;
    }

    /** The item bound to this row, or null while unbound. */
    public Item getItem() {
        return item;
    }

    /** The row's root view. */
    @NonNull
    public View getRoot() {
        return itemView;
    }
}
