/*
 * Binds result_header_item, a ConstraintLayout root plus the erCount text view, to an int item. No
 * LiveData is observed, setItem only stores the value, and executeBindings only clears the dirty
 * flags, so this class writes nothing to the views.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class ResultHeaderItemBindingImpl extends ResultHeaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // erCount is found by its id and stored in slot 1, while mapBindings puts the root in slot
        // 0.
        sViewsWithIds.put(R.id.er_count, 1);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ResultHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ResultHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means there is no LiveData to register, so onFieldChange can return
        // false for every call.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; hasPendingBindings reports true until
                // executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The Integer is unboxed for setItem, so a null value throws NullPointerException; any
            // other id returns false.
            setItem((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(int Item) {
        // Stores the value only, without setting a dirty bit or requesting a rebind.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
