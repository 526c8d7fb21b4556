// Stand-in for Groupie's com.xwray.groupie.databinding.GroupieViewHolder (the Groupie RecyclerView
// library is not served by any registry reachable here); only the members the app uses.
package com.xwray.groupie.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The holder of a {@link BindableItem} row: a {@link com.xwray.groupie.GroupieViewHolder} that
 * keeps the row's data binding.
 *
 * @param <T> the binding class of the row's layout
 */
public class GroupieViewHolder<T extends ViewDataBinding> extends com.xwray.groupie.GroupieViewHolder {

    /** The row's binding. */
    @NonNull
    public final T binding;

    public GroupieViewHolder(@NonNull T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
