/*
 * Builds the toolbar binding by walking the inflated view tree once, placing each view into a slot
 * array and handing the slots to the parent constructor. The layout binds no expressions, so the
 * dirty flag only records whether a first pass of executeBindings is still due. invalidateAll sets
 * the flag and schedules the pass with requestRebind, and executeBindings clears it.
 */
package org.dalradex.dfd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class CustomToolbarBindingImpl extends CustomToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
        // root view, so these nine ids fill slots 1 to 9 of a ten-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backIcon, 1);
        sViewsWithIds.put(R.id.backIconImage, 2);
        sViewsWithIds.put(R.id.closeIconImage, 3);
        sViewsWithIds.put(R.id.imageCenter, 4);
        sViewsWithIds.put(R.id.userImageBorder, 5);
        sViewsWithIds.put(R.id.userImage, 6);
        sViewsWithIds.put(R.id.userImageLayout, 7);
        sViewsWithIds.put(R.id.screenTitle, 8);
        sViewsWithIds.put(R.id.shareIcon, 9);
    }

    public CustomToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the highest slot in sViewsWithIds plus one; an id mapped to slot 10 would
        // need this size raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CustomToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parameter order of CustomToolbarBinding, not slot order. For
        // example, userImage takes slot 6 and userImageBorder slot 5, and the root
        // ConstraintLayout in slot 0 becomes baseToolbarLayout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            );
        this.baseToolbarLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1L and requests a rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass and updates no view; afterwards hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
