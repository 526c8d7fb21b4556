/*
 * Wires the billing card's pay button to a HomeViewModel without observing any data. With no
 * LiveData fields, onFieldChange always returns false, and the only work executeBindings does is
 * attach the click listener on a full invalidation. A tap goes through mCallback6 to
 * _internalCallbackOnClick, which calls onPayBillClick on whichever view model is set at that
 * moment. setViewModel stores the model and sets bit 0x1, which leads to a rebind pass that
 * changes no view.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.home.HomeViewModel;
import org.dalradex.sclmychart.R;

public class BillingCardUnauthBindingImpl extends BillingCardUnauthBinding implements ClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * The gutters and the text carry ids but no binding tags, so they take slots 2, 3 and 4, after
     * the card (0) and the button (1).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.leftGutter, 2);
        sViewsWithIds.put(R.id.rightGutter, 3);
        sViewsWithIds.put(R.id.clickToPayText, 4);
    }

    // OnClickListener Callback
    @Override
    public final void _internalCallbackOnClick(final int sourceId, @NonNull final View callbackArg) {
        // The model is read on each tap, so one set after the first bind still receives it, and
        // with none set the tap is ignored; sourceId is not checked because only one callback
        // exists.
        @Nullable final HomeViewModel viewModel = mViewModel;
        final boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.onPayBillClick();
        }
    }

    /**
     * Source id 1; it is built in the constructor before invalidateAll, so the first pass can
     * attach it.
     */
    private final View.OnClickListener mCallback6;

    public BillingCardUnauthBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: two tagged views plus three id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BillingCardUnauthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: this binding observes nothing.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[1]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[4]
            , (Guideline) bindings[2]
            , (Guideline) bindings[3]
            );
        // cardBilling is slot 0, the root view itself.
        this.btnPayBill.setTag(null);
        this.cardBilling.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new ClickCallback(this, 1);
        // Makes sure the first pass sees bit 0x2 and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any pending 0x1, which has no effect anyway.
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
        // Ids other than the view model's return false.
        boolean variableSet = true;
        // 21 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so the rebind this requests only clears the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // With no observed fields, no change can set a bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 does work; a pass with just 0x1 leaves the button as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPayBill.setOnClickListener(mCallback6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
