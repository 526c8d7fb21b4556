/*
 * Implements the care team item binding: the provider name goes to a text view, the disabled flag
 * goes through BindingAdapters.setDisabled to a plain view, and the fixed image resource goes to
 * providerImage. None of these values is observed. Each setter therefore sets its own bit in
 * mDirtyFlags and requests a rebind, and executeBindings updates only the views whose bits are
 * set.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.dalradex.dfd.ui.binding.BindingAdapters;

public class CareTeamItemBindingImpl extends CareTeamItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No untagged views with ids are needed, so mapBindings fills the four slots from tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final CardView mboundView0;
    private final AppCompatTextView mboundView2;
    private final View mboundView3;
    /**
     * The bits are 0x1 providerName, 0x2 disabled, 0x4 fixedImage and 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;


    public CareTeamItemBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, CareTeamItemBindingImpl.sIncludes, CareTeamItemBindingImpl.sViewsWithIds));
    }
    private CareTeamItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The local field count is 0 because nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
        );
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView2 = (AppCompatTextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (View) bindings[3];
        mboundView3.setTag(null);
        providerImage.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (BR.providerName == variableId) {
            setProviderName((java.lang.String) variable);
        }
        else if (BR.disabled == variableId) {
            // The variable must be a non-null Boolean, because it is unboxed for setDisabled; the
            // same holds for the Integer below.
            setDisabled((Boolean) variable);
        }
        else if (BR.fixedImage == variableId) {
            setFixedImage((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProviderName(String ProviderName)
    {
        this.mProviderName = ProviderName;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.providerName);
        super.requestRebind();
    }
    @Override
    public void setDisabled(boolean Disabled)
    {
        this.mDisabled = Disabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.disabled);
        super.requestRebind();
    }
    @Override
    public void setFixedImage(int FixedImage)
    {
        this.mFixedImage = FixedImage;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.fixedImage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String providerName = mProviderName;
        boolean disabled = mDisabled;
        int fixedImage = mFixedImage;

        // Each mask pairs one setter's bit with 0x8. For example, setDisabled(true) leaves
        // dirtyFlags at 0x2, and 0x2 & 0xa is nonzero, so only the disabled view is updated while
        // 0x9 and 0xc miss.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, providerName);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.setDisabled(this.mboundView3, disabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // fixedImage is used as a drawable resource id, and it stays 0 until setFixedImage is
            // called.
            this.providerImage.setImageResource(fixedImage);
        }
    }
}
