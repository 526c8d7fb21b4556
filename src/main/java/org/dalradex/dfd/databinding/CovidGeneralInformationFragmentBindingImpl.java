/*
 * Fills markdownCopy from the view model's MarkdownCopy LiveData by calling setMarkdown on the
 * app's BindingComponent, which also receives the ActivityViewModel. Both setters and the LiveData
 * change handler set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * the bits under the lock, registers slot 0 again against the current LiveData and repeats the
 * call. Every bit falls inside the one mask used, so any change reruns the whole update.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.binding.BindingComponent;
import org.dalradex.dfd.ui.covid.CovidGeneralInformationViewModel;
import org.dalradex.sclmychart.R;

public class CovidGeneralInformationFragmentBindingImpl extends CovidGeneralInformationFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // scrollView has an id but no binding expression, so mapBindings finds it by id and puts
        // it in slot 2. Slots 0 and 1 come from tags.
        sViewsWithIds.put(R.id.scrollView, 2);
    }

    // views
    private final ConstraintLayout mboundView0;
    /**
     * The bits are 0x1 MarkdownCopy value changed, 0x2 view model set, 0x4 activity view model set
     * and 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;


    public CovidGeneralInformationFragmentBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, CovidGeneralInformationFragmentBindingImpl.sIncludes, CovidGeneralInformationFragmentBindingImpl.sViewsWithIds));
    }
    private CovidGeneralInformationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The local field count is 1 because only the MarkdownCopy LiveData, in slot 0, is
        // observed.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (NestedScrollView) bindings[2]
        );
        // Construction fails unless a DataBindingComponent was supplied, because executeBindings
        // needs it for setMarkdown.
        ensureBindingComponentIsNotNull(BindingComponent.class);
        markdownCopy.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);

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
        if (BR.activityViewModel == variableId) {
            setActivityViewModel((ActivityViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((CovidGeneralInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivityViewModel(ActivityViewModel ActivityViewModel)
    {
        this.mActivityViewModel = ActivityViewModel;
        synchronized (this) {
            // Bit 0x4 reruns setMarkdown even when the text is unchanged, so the new activity view
            // model reaches it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(CovidGeneralInformationViewModel ViewModel)
    {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0 :
                // Returning true marks this binding for another executeBindings pass.
                return onChangeViewModelMarkdownCopy((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMarkdownCopy(LiveData<String> ViewModelMarkdownCopy, int fieldId)
    {
        switch (fieldId) {
            // Only a change of the LiveData value (fieldId 0) counts; other field ids return
            // false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        CovidGeneralInformationViewModel viewModel = mViewModel;
        LiveData<java.lang.String> viewModelMarkdownCopy = null;
        ActivityViewModel activityViewModel = mActivityViewModel;
        java.lang.String viewModelMarkdownCopyGetValue = null;

        // 0xf covers all four bits. For example, calling setActivityViewModel alone gives
        // dirtyFlags 0x4, and 0x4 & 0xf is nonzero, so the LiveData is read again and setMarkdown
        // is called with the current text.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.MarkdownCopy
                    viewModelMarkdownCopy = viewModel.getMarkdownCopy();
                }
                // Without a view model the slot is given null, and setMarkdown then receives a
                // null text.
                updateLiveDataRegistration(0, viewModelMarkdownCopy);


                if (viewModelMarkdownCopy != null) {
                    // read viewModel.MarkdownCopy.getValue()
                    viewModelMarkdownCopyGetValue = viewModelMarkdownCopy.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Uses the component checked in the constructor. activityViewModel is null here if it
            // was never set.
            this.mBindingComponent.getBindingComponent().setMarkdown(this.markdownCopy, viewModelMarkdownCopyGetValue, activityViewModel);
        }
    }
}
