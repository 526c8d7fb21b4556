/*
 * Turns the bound int into the header's count text. setItem stores the value, sets dirty bit 0x1
 * and schedules a rebind, while invalidateAll sets bit 0x2 instead. On the next pass,
 * executeBindings takes and clears the flags under the lock. If either bit is set, it formats the
 * emergency_count plural with the number and writes it to erCount. er_header is only located and
 * never written.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class EmergencyHeaderItemBindingImpl extends EmergencyHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only er_header gets a fixed slot here (2). erCount and the root reach slots 1 and 0
        // through the binding tags that mapBindings reads, which gives the three-slot array below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.er_header, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EmergencyHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmergencyHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings read, so erCount and the root view carry no leftover
        // tag.
        this.erCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // The cast unboxes an Integer; a null argument throws NullPointerException, and any
            // other type throws ClassCastException.
            setItem((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(int Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets only the item bit, under the same lock that executeBindings takes before
            // reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing BR.item hear of the change right away, even though the text itself
        // updates only on the scheduled rebind.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so a setItem arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int item = mItem;
        java.lang.String erCountQuantityString = null;

        // The mask 0x3 covers both the item bit and the invalidate bit. For item = 3,
        // getQuantityString picks the plural form that the current locale uses for 3 and formats 3
        // into it; for item = 1 in English, the one form is picked.
        if ((dirtyFlags & 0x3L) != 0) {
                erCount.getResources().getQuantityString(R.plurals.emergency_count, item, Integer.valueOf(item));
                erCountQuantityString = erCount.getResources().getQuantityString(R.plurals.emergency_count, item, Integer.valueOf(item));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.erCount, erCountQuantityString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
