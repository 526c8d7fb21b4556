/*
 * Binds the call-doctor layout by keeping a screen view model and an activity view model and
 * watching the view model's markdownFooter LiveData. On each rebind it passes the footer text and
 * the activity view model to the app's BindingComponent, which fills callListTitle. The setters,
 * the LiveData callback and invalidateAll each record a change as a bit in mDirtyFlags under a
 * lock. executeBindings then takes and clears those bits and reruns the binding when any bit is
 * set.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.binding.BindingComponent;
import org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel;
import org.dalradex.sclmychart.R;

public class CovidInfoCallDoctorBindingImpl extends CovidInfoCallDoctorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with ids but no binding expression: the two guidelines go into binding
        // slots 2 and 3 so mapBindings can place them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGutterCd, 2);
        sViewsWithIds.put(R.id.rightGutterCd, 3);
    }
    /**
     * Bit 0x1 marks a markdownFooter change, 0x2 a new viewModel, 0x4 a new activityViewModel and
     * 0x8 a full invalidate. All bits start set, and the constructor's invalidateAll then leaves
     * only 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CovidInfoCallDoctorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots: the root layout at 0, callListTitle at 1, and the two guidelines at
        // 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CovidInfoCallDoctorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, a single slot (index 0) for the markdownFooter
        // LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            );
        // executeBindings calls through mBindingComponent, so the binding component is checked for
        // a BindingComponent here, at construction.
        ensureBindingComponentIsNotNull(BindingComponent.class);
        // Clears the tags the layout placed on these views once they have been mapped into fields.
        this.callDoctorLayout.setTag(null);
        this.callListTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any earlier pending bits are replaced by the
                // single full-invalidate bit.
                mDirtyFlags = 0x8L;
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

    /**
     * Returns false for an id this layout does not declare. A value of the wrong type for a known
     * id fails on the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CovidInfoCallDoctorViewModel) variable);
        }
        else if (BR.activityViewModel == variableId) {
            setActivityViewModel((ActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CovidInfoCallDoctorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The new view model's LiveData is only subscribed on the next executeBindings, not here.
        super.requestRebind();
    }
    public void setActivityViewModel(@Nullable ActivityViewModel ActivityViewModel) {
        this.mActivityViewModel = ActivityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activityViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarkdownFooter((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMarkdownFooter(androidx.lifecycle.LiveData<java.lang.String> ViewModelMarkdownFooter, int fieldId) {
        // Only a BR._all notification marks the footer dirty; any other field id is ignored and
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel viewModel = mViewModel;
        org.dalradex.dfd.ui.ActivityViewModel activityViewModel = mActivityViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMarkdownFooter = null;
        java.lang.String viewModelMarkdownFooterGetValue = null;

        // 0xf covers all four dirty bits, so any change, even to the activity view model alone,
        // rereads the footer.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.markdownFooter
                    viewModelMarkdownFooter = viewModel.getMarkdownFooter();
                }
                // Moves observation slot 0 to the current LiveData. When viewModel is null this
                // passes null and drops the old subscription.
                updateLiveDataRegistration(0, viewModelMarkdownFooter);


                if (viewModelMarkdownFooter != null) {
                    // read viewModel.markdownFooter.getValue()
                    viewModelMarkdownFooterGetValue = viewModelMarkdownFooter.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // The text can be null here, when there is no view model, no LiveData, or no value
            // posted yet.
            this.mBindingComponent.getBindingComponent().binding(this.callListTitle, viewModelMarkdownFooterGetValue, activityViewModel);
        }
    }
}
