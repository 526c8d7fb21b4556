// Stand-in for Groupie's com.xwray.groupie.Group (the Groupie RecyclerView library is not served
// by any registry reachable here); only the members the app uses.
package com.xwray.groupie;

import androidx.annotation.NonNull;

/**
 * A run of adapter rows: one {@link Item} is a group of one row. {@link GroupAdapter} flattens its
 * groups into rows through these members.
 */
public interface Group {

    /** Number of rows this group shows. */
    int getItemCount();

    /** The row at {@code position} within this group. */
    @NonNull
    Item getItem(int position);

    /** Position of {@code item} within this group, or -1 when it is not in it. */
    int getPosition(@NonNull Item item);
}
