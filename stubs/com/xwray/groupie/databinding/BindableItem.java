// Stand-in for Groupie's com.xwray.groupie.databinding.BindableItem (the Groupie RecyclerView
// library is not served by any registry reachable here); only the members the app uses.
package com.xwray.groupie.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xwray.groupie.Item;

/**
 * A {@link com.xwray.groupie.GroupAdapter} row whose layout is a data-binding layout: the row's
 * binding is made from the inflated view, and a subclass fills it in
 * {@link #bind(ViewDataBinding, int)}.
 *
 * @param <T> the binding class of {@link #getLayout()}
 */
public abstract class BindableItem<T extends ViewDataBinding> extends Item<GroupieViewHolder<T>> {

    public BindableItem() {
        super();
    }

    public BindableItem(long id) {
        super(id);
    }

    /** Sets the row's binding variables for this item, the row at adapter {@code position}. */
    public abstract void bind(@NonNull T viewBinding, int position);

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        T binding = DataBindingUtil.bind(itemView);
        if (binding == null) {
            throw new IllegalStateException("Layout " + getLayout() + " is not a data-binding layout");
        }
        return new GroupieViewHolder<>(binding);
    }

    /** Fills the binding and applies it at once, so the row is complete when it is laid out. */
    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
        viewHolder.binding.executePendingBindings();
    }
}
