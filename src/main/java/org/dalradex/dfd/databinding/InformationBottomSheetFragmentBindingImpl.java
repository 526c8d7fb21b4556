/*
 * Binds the views of the information bottom sheet layout, which has no data variables. The static
 * table gives five view ids their slots in the bindings array, and slot 0 holds the root
 * ConstraintLayout. The constructor passes those views to the superclass and then asks for one
 * first rebind. Because nothing is observed, a rebind does no more than clear the dirty flag.
 */
package org.dalradex.dfd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.dalradex.sclmychart.R;

public class InformationBottomSheetFragmentBindingImpl extends InformationBottomSheetFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is given a fixed slot in the bindings array, so the constructor below can cast
        // by slot; for example, btnCancel goes to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftGutter, 1);
        sViewsWithIds.put(R.id.rightGutter, 2);
        sViewsWithIds.put(R.id.contactUs, 3);
        sViewsWithIds.put(R.id.faqs, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;
    public InformationBottomSheetFragmentBindingImpl(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The array has 6 slots: the root at 0 plus the five mapped ids at 1 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private InformationBottomSheetFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, so onFieldChange is never given anything to track.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit, and it stands for a full rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            // Reports every id as set while storing nothing, because the layout declares no
            // variables.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view takes a bound value, so clearing the flag is the whole rebind and makes
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
