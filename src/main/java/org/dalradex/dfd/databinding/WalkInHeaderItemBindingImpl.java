/*
 * Shows the bound count in the walkinCount label as a plural-aware string. setItem stores the
 * count, sets bit 0x1 and requests a rebind. executeBindings takes and clears the mask under the
 * lock, then formats and sets the text when the count changed or a full rebind is pending.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.dalradex.sclmychart.R;

public class WalkInHeaderItemBindingImpl extends WalkInHeaderItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; both views are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * All bits start set, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public WalkInHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout and the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WalkInHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.walkinCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, which refreshes the label even if the count was never
                // set, so it shows the text for 0.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The Object is unboxed through Integer, so null throws NullPointerException and a
            // non-Integer value throws ClassCastException.
            setItem((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(int Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock lets a setItem call made during the pass
        // mark a fresh change instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringResourcesGetQuantityStringWalkinCountItemItemS = null;
        int item = mItem;

        // 0x3 means the count changed or a full rebind is pending. The count is both the quantity
        // that picks the plural form and the value formatted into it, so an item of 3 picks the
        // form for 3 and fills in 3.
        if ((dirtyFlags & 0x3L) != 0) {
                // read walkinCount.getResources().getQuantityString(R.plurals.walkin_count, item, item)
                stringResourcesGetQuantityStringWalkinCountItemItemS = walkinCount.getResources().getQuantityString(R.plurals.walkin_count, item, item);

                // read walkinCount.getResources().getQuantityString(R.plurals.walkin_count, item, item)
                stringResourcesGetQuantityStringWalkinCountItemItemS = walkinCount.getResources().getQuantityString(R.plurals.walkin_count, item, item);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.walkinCount, stringResourcesGetQuantityStringWalkinCountItemItemS);
        }
    }
}
