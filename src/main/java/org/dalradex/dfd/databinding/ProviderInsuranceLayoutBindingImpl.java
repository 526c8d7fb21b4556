/*
 * Shows the provider's accepted insurance as text, taken from formatInsuranceAccepted on the value
 * of the view model's foundProvider LiveData. Bits in mDirtyFlags record an emitted value (0x1), a
 * new view model (0x2) or a full invalidation (0x4). Each of these sets its bit and requests a
 * rebind. executeBindings then clears the bits, re-registers the LiveData observer and writes the
 * text.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.syladex.scldata.data.model.Provider;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public class ProviderInsuranceLayoutBindingImpl extends ProviderInsuranceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startGutter, 2);
        sViewsWithIds.put(R.id.endGutter, 3);
        sViewsWithIds.put(R.id.insurance_label, 4);
    }


    // pending change flags
    private long mDirtyFlags = -1L;

    public ProviderInsuranceLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and insuranceText found by tag, plus the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProviderInsuranceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (Guideline) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (Guideline) bindings[2]
        );
        insuranceList.setTag(null);
        insuranceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7 mask in executeBindings, so the next bind refreshes the
            // text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ProviderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProviderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next bind read foundProvider from the new view model and move the
            // observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) { 
            case 0 :
                return onChangeViewModelFoundProvider((LiveData<Provider>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<Provider> ViewModelFoundProvider, int fieldId) {
        // LiveData changes come in as BR._all. That case sets bit 0x1 and returns true so the base
        // class schedules a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a change during binding leaves new bits for
        // a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProviderDetailViewModel ViewModel = mViewModel;
        java.lang.String ViewModelFoundProviderFormatInsuranceAccepted = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    LiveData<Provider> ViewModelFoundProviderLiveData = null;
                    Provider ViewModelFoundProvider = null;

                    if (ViewModel != null) {
                        // read ViewModel.foundProvider
                        ViewModelFoundProviderLiveData = ViewModel.getFoundProvider();
                    }
                    // Called on every pass so the observer tracks the current LiveData and is
                    // dropped when that LiveData is null.
                    updateLiveDataRegistration(0, ViewModelFoundProviderLiveData);

                    if (ViewModelFoundProviderLiveData != null) {
                        // read ViewModel.foundProvider.getValue()
                        ViewModelFoundProvider = ViewModelFoundProviderLiveData.getValue();
                    }

                    // With no provider value the text stays null.
                    if (ViewModelFoundProvider != null) {
                        // read ViewModel.foundProvider.formatInsuranceAccepted()
                        ViewModelFoundProviderFormatInsuranceAccepted = ViewModelFoundProvider.formatInsuranceAccepted();
                    }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // insuranceLabel is not touched here, so it keeps whatever the layout defines.
            TextViewBindingAdapter.setText(this.insuranceText, ViewModelFoundProviderFormatInsuranceAccepted);
        }
    }
}
