/*
 * Binds one location-suggestion row: the city text goes into suggestionText, and a boolean flag
 * drives the pin image through BindingAdapters.setVisible. Each setter stores its value, marks a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the bits and updates
 * only the views whose bits are set. Bit 0x1 is the text, 0x2 the pin flag, and 0x4 forces both;
 * invalidateAll sets 0x4.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

/**
 * One city suggestion of the location search: the text and, when asked, the pin.
 */
public class LocationSuggestionItemBindingImpl extends LocationSuggestionItemBinding {

    /**
     * This row has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no expression get fixed slots 3 to 5 of the bindings array;
        // slot 0 is the root, 1 the pin and 2 the text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.guideline2, 4);
        sViewsWithIds.put(R.id.guideline3, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LocationSuggestionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LocationSuggestionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields: neither variable is LiveData or observable, so onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pinImage.setTag(null);
        this.suggestionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass sets both the text and the pin even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits instead of ORing them, because 0x4 alone already triggers both
            // updates in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter call until executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns false for any id other than item and shouldShowImage, so a caller learns the
     * variable was not taken. The shouldShowImage value is unboxed, so passing null for it throws
     * NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((java.lang.String) variable);
            return true;
        }
        if (BR.shouldShowImage == variableId) {
            setShouldShowImage((java.lang.Boolean) variable);
            return true;
        }
        return false;
    }

    /**
     * item may be null; it is passed to setText unchanged.
     */
    public void setItem(@Nullable java.lang.String item) {
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setShouldShowImage(boolean shouldShowImage) {
        this.mShouldShowImage = shouldShowImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.shouldShowImage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a setter that runs during binding sets
        // a fresh bit and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setItem alone the flags are 0x1. Because 0x1 & 0x5 is nonzero, the text
        // is set; because 0x1 & 0x6 is zero, the pin is left alone.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suggestionText, mItem);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            org.dalradex.dfd.ui.binding.BindingAdapters.setVisible(this.pinImage, mShouldShowImage);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
