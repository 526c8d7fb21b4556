// Stand-in for Groupie's com.xwray.groupie.OnItemClickListener (the Groupie RecyclerView library is
// not served by any registry reachable here).
package com.xwray.groupie;

import android.view.View;
import androidx.annotation.NonNull;

/** Told of a click on a {@link GroupAdapter} row: the row's item and the clicked view. */
public interface OnItemClickListener {

    void onItemClick(@NonNull Item item, @NonNull View view);
}
