/*
 * Shows a single suggestion string in suggestionText. setItem stores the value, sets dirty bit 0x1
 * and schedules a rebind. invalidateAll sets bit 0x2 instead. executeBindings then takes and
 * clears the flags under the lock, and writes the text when either bit is set. Nothing inside the
 * string is observed, so the text only changes through setItem or invalidateAll.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TypeaheadSuggestionItemBindingImpl extends TypeaheadSuggestionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both maps are null because the layout has no includes and no views that are found only
        // by id. Every bound view is located through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TypeaheadSuggestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has two slots: slot 0 is the root ConstraintLayout and slot 1 is
        // suggestionText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TypeaheadSuggestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the binding tags leaves both views' tags free for other use once they have been
        // mapped.
        this.mboundView0.setTag(null);
        this.suggestionText.setTag(null);
        // The root tag lets DataBindingUtil.getBinding(root) find this instance again later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones starting value, so only bit 0x2 remains
                // until the first bind.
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
        // For any other id, setVariable returns false and leaves the state unchanged, so callers
        // can see that the variable does not belong to this layout.
        if (BR.item == variableId) {
            setItem((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable java.lang.String Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses, so a value set during
            // a bind pass still triggers the next pass.
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String item = mItem;

        // 0x3 covers both bits. After setItem the flags are 0x1, and 0x1 & 0x3 = 1, so the text is
        // set. After invalidateAll they are 0x2, which also matches. A null item passes null on to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggestionText, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
