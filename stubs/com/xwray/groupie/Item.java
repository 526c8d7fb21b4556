// Stand-in for Groupie's com.xwray.groupie.Item (the Groupie RecyclerView library is not served by
// any registry reachable here); only the members the app uses.
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * One row of a {@link GroupAdapter}: names the layout it is inflated from (which is also its view
 * type) and fills a holder of that layout. A subclass gives {@link #getLayout()} and
 * {@link #bind(GroupieViewHolder, int)}.
 *
 * @param <VH> the view holder the item's layout gets
 */
public abstract class Item<VH extends GroupieViewHolder> implements Group {

    private static long nextId = -1;

    private final long id;

    /** An item with an id of its own (negative, unique in the process). */
    public Item() {
        this(newId());
    }

    /** An item with the given stable id. */
    public Item(long id) {
        this.id = id;
    }

    private static synchronized long newId() {
        return nextId--;
    }

    /** Layout the row is inflated from; rows of the same layout share view holders. */
    @LayoutRes
    public abstract int getLayout();

    /** Shows this item in {@code viewHolder}, the row at adapter position {@code position}. */
    public abstract void bind(@NonNull VH viewHolder, int position);

    /** Makes the holder for a freshly inflated row of {@link #getLayout()}. */
    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** Called when the row showing this item is recycled. */
    public void unbind(@NonNull VH viewHolder) {
        viewHolder.unbind();
    }

    /** Whether a click on the row reaches the adapter's item click listener. */
    public boolean isClickable() {
        return true;
    }

    /** View type of the row: the layout. */
    public int getViewType() {
        return getLayout();
    }

    public long getId() {
        return id;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public Item getItem(int position) {
        if (position != 0) {
            throw new IndexOutOfBoundsException("An item has one row; asked for " + position);
        }
        return this;
    }

    @Override
    public int getPosition(@NonNull Item item) {
        return item == this ? 0 : -1;
    }
}
