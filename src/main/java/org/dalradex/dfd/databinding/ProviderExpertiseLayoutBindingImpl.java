/*
 * Fills the provider expertise section with board-certification and training text from the view
 * model's foundProvider LiveData. Each label and text pair is shown or hidden according to whether
 * its string is empty. Dirty bits in mDirtyFlags mark an emitted value (0x1), a new view model
 * (0x2) or a full invalidation (0x4). setViewModel, onFieldChange and invalidateAll each set their
 * bit and ask for a rebind. executeBindings then clears the bits, re-registers the LiveData
 * observer and pushes both strings to the four text views.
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

import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public class ProviderExpertiseLayoutBindingImpl extends ProviderExpertiseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.startGutter, 5);
        sViewsWithIds.put(R.id.endGutter, 6);
    }


    // pending change flags
    private long mDirtyFlags = -1L;

    public ProviderExpertiseLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: five tagged views in slots 0 to 4 plus the two
        // guidelines mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ProviderExpertiseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the foundProvider LiveData at index 0. Slot 0 is the ConstraintLayout
        // root and slots 1 to 4 are the text views.
        super(bindingComponent, root, 1
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (Guideline) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (Guideline) bindings[5]
        );
        certificationLabel.setTag(null);
        certificationText.setTag(null);
        educationLabel.setTag(null);
        educationText.setTag(null);
        expertiseList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes the 0x7 mask, so the next bind refreshes every view.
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
        // Only BR.viewModel is supported; any other id returns false.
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
            // LiveData observer to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Field 0 is the only registered observable, so any other id returns false and triggers no
        // rebind.
        switch (localFieldId) { 
            case 0 :
                return onChangeViewModelFoundProvider((LiveData<Provider>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<Provider> ViewModelFoundProvider, int fieldId) {
        // Only BR._all, the id used for LiveData changes, sets bit 0x1; returning true schedules a
        // rebind.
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
        // Flags are read and zeroed under the lock, so changes made during this pass set new bits
        // for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProviderDetailViewModel ViewModel = mViewModel;
        java.lang.String ViewModelFoundProviderFormatTrainingFormatTraining = null;
        java.lang.String ViewModelFoundProviderFormatBoardCertificationsFormatBoardCertifications = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    LiveData<Provider> ViewModelFoundProviderLiveData = null;
                    Provider ViewModelFoundProvider = null;

                    if (ViewModel != null) {
                        // read ViewModel.foundProvider
                        ViewModelFoundProviderLiveData = ViewModel.getFoundProvider();
                    }
                    // Re-registered on every pass so the observer follows the current LiveData, or
                    // is removed when the view model or its LiveData is null.
                    updateLiveDataRegistration(0, ViewModelFoundProviderLiveData);

                    if (ViewModelFoundProviderLiveData != null) {
                        // read ViewModel.foundProvider.getValue()
                        ViewModelFoundProvider = ViewModelFoundProviderLiveData.getValue();
                    }

                    // Without a provider value both strings stay null, and null is what reaches
                    // the visibility helpers and the text.
                    if (ViewModelFoundProvider != null) {
                        // read ViewModel.foundProvider.formatBoardCertifications()
                        ViewModelFoundProviderFormatBoardCertificationsFormatBoardCertifications = ViewModelFoundProvider.formatBoardCertifications();
                        // read ViewModel.foundProvider.formatTraining()
                        ViewModelFoundProviderFormatTrainingFormatTraining = ViewModelFoundProvider.formatTraining();
                    }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Each label and its text get the same string, so they are driven together. For
            // example, empty certifications are passed to both certification views.
            BindingAdapters.setVisibleIfNotEmpty(this.certificationLabel, ViewModelFoundProviderFormatBoardCertificationsFormatBoardCertifications);
            BindingAdapters.setVisibleIfNotEmpty(this.certificationText, ViewModelFoundProviderFormatBoardCertificationsFormatBoardCertifications);
            TextViewBindingAdapter.setText(this.certificationText, ViewModelFoundProviderFormatBoardCertificationsFormatBoardCertifications);
            BindingAdapters.setVisibleIfNotEmpty(this.educationLabel, ViewModelFoundProviderFormatTrainingFormatTraining);
            BindingAdapters.setVisibleIfNotEmpty(this.educationText, ViewModelFoundProviderFormatTrainingFormatTraining);
            TextViewBindingAdapter.setText(this.educationText, ViewModelFoundProviderFormatTrainingFormatTraining);
        }
    }
}
