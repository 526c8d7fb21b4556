/*
 * Binds three variables onto the three views of a branded button: a background drawable onto the
 * root container, an icon drawable onto the image view and a string onto the title. Each setter
 * stores its value, sets one bit in mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes and clears all bits in one locked step and pushes only the values
 * whose own bit, or the invalidate-all bit, is set. The bits are 0x1 background, 0x2 icon, 0x4
 * text and 0x8 everything.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

/**
 * The branded button: background, icon and title from its three variables.
 */
public class SclButtonBindingImpl extends SclButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Left empty because all three views carry binding expressions, so mapBindings finds them
        // by their binding tags rather than by id.
        sViewsWithIds = new android.util.SparseIntArray();
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SclButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array with the root at 0, the image at 1 and the title at
        // 2, and the private constructor relies on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SclButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that led mapBindings to these views are cleared now that the references are
        // held.
        this.mboundView0.setTag(null);
        this.buttonImage.setTag(null);
        this.buttonTitle.setTag(null);
        setRootTag(root);
        // Queues a first full pass so the views are filled even if no setter is ever called; each
        // variable then starts as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, because 0x8 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.sclBrButtonBackground == variableId) {
            setSclBrButtonBackground((android.graphics.drawable.Drawable) variable);
            return true;
        }
        if (BR.sclBrButtonIcon == variableId) {
            setSclBrButtonIcon((android.graphics.drawable.Drawable) variable);
            return true;
        }
        if (BR.sclBrButtonText == variableId) {
            setSclBrButtonText((java.lang.String) variable);
            return true;
        }
        return false;
    }

    public void setSclBrButtonBackground(@Nullable android.graphics.drawable.Drawable sclBrButtonBackground) {
        this.mSclBrButtonBackground = sclBrButtonBackground;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sclBrButtonBackground);
        // The bit is set before the rebind is requested, so the pass that follows sees it; several
        // setter calls made before that pass share one pass.
        super.requestRebind();
    }

    public void setSclBrButtonIcon(@Nullable android.graphics.drawable.Drawable sclBrButtonIcon) {
        this.mSclBrButtonIcon = sclBrButtonIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.sclBrButtonIcon);
        super.requestRebind();
    }

    public void setSclBrButtonText(@Nullable java.lang.String sclBrButtonText) {
        this.mSclBrButtonText = sclBrButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sclBrButtonText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count given to super is 0, so no observable field is tracked and none
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the background bit 0x1 plus the invalidate-all bit 0x8. For example, after only
        // setSclBrButtonIcon the flags are 0x2, so this branch and the text branch are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mSclBrButtonBackground);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.buttonImage, mSclBrButtonIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTitle, mSclBrButtonText);
        }
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x8; each read
     * or write in the methods goes through synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
