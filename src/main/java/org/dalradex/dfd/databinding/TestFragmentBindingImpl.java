/*
 * Concrete binding for test_fragment that maps the inflated views into the base class fields and
 * routes clicks on nine buttons to TestViewModel methods, tracking pending work in a bit set of
 * dirty flags. The constructor builds nine ClickCallback listeners, each with its own source id,
 * and then calls invalidateAll, which sets flag 0x2 and asks for a rebind. executeBindings reads
 * and clears the flags under the object lock and attaches the listeners when 0x2 is set. A click
 * comes back through _internalCallbackOnClick with the listener's source id. The switch maps that
 * id to one view model method and reads mViewModel at click time.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class TestFragmentBindingImpl extends TestFragmentBinding implements org.dalradex.dfd.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding are found by id and placed in these slots of the
        // bindings array: the gutters at 10 and 11, and the button rows at 12 and 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.leftGutter, 10);
        sViewsWithIds.put(R.id.rightGutter, 11);
        sViewsWithIds.put(R.id.testButtons, 12);
        sViewsWithIds.put(R.id.scheduleButtons, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback49;
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback48;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;

    /**
     * mapBindings walks the hierarchy under root and fills an array of 14 slots. Index 0 is the
     * root ConstraintLayout, 1 to 9 are the buttons, and 10 to 13 are the views listed in
     * sViewsWithIds.
     */
    public TestFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TestFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered, which is why
        // onFieldChange always returns false. The slot order does not follow the parameter order:
        // btnAppointments comes from slot 8 and btnQuestionnaires from slot 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Clears the tags that mapBindings used to find these views, so each view's tag ends up
        // null.
        this.btnAppointments.setTag(null);
        this.btnCareTean.setTag(null);
        this.btnCheckin.setTag(null);
        this.btnEvisit.setTag(null);
        this.btnOnDemand.setTag(null);
        this.btnQuestionnaires.setTag(null);
        this.btnSchedule.setTag(null);
        this.btnSettings.setTag(null);
        this.btnTodo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can look it up from that
        // view later.
        setRootTag(root);
        // listeners
        mCallback49 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 7);
        mCallback47 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 5);
        mCallback48 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 6);
        mCallback45 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 3);
        mCallback46 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 4);
        mCallback43 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 1);
        mCallback44 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 2);
        mCallback50 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 8);
        mCallback51 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 9);
        // This runs last, after every listener field is assigned, so the first executeBindings has
        // listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2, including the all-ones value the field starts with;
                // 0x2 is the only flag that makes executeBindings attach the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll or setViewModel, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false with nothing changed. A value
     * of another type fails the cast with a ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.epictestscreen.TestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable org.dalradex.dfd.ui.epictestscreen.TestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x1 marks the view model as changed, but executeBindings acts only on 0x2. A
            // new view model therefore leaves the listeners as they are, and the callbacks pick it
            // up from mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the same lock the setters use, so a flag raised during
        // this pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2. The constructor's call leaves flags at 0x2, so all nine
        // listeners are attached. A later setViewModel alone gives 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnAppointments.setOnClickListener(mCallback50);
            this.btnCareTean.setOnClickListener(mCallback46);
            this.btnCheckin.setOnClickListener(mCallback45);
            this.btnEvisit.setOnClickListener(mCallback48);
            this.btnOnDemand.setOnClickListener(mCallback49);
            this.btnQuestionnaires.setOnClickListener(mCallback43);
            this.btnSchedule.setOnClickListener(mCallback47);
            this.btnSettings.setOnClickListener(mCallback44);
            this.btnTodo.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the ClickCallback was built with, and no case uses the clicked view
        // argument.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is read once into a local so the null check and the call see the same
                // object; with no view model set the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnQuestionnaires, whose listener has id 1.
                    viewModel.onQuestionnairesClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnSettings, whose listener has id 2.
                    viewModel.onSettingsClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnCheckin, whose listener has id 3.
                    viewModel.onCheckinClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnCareTean, whose listener has id 4.
                    viewModel.onCareTeamClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnSchedule, whose listener has id 5.
                    viewModel.onScheduleClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnEvisit, whose listener has id 6.
                    viewModel.onEvisitClicked();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnOnDemand, whose listener has id 7.
                    viewModel.onOnDemandClicked();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnAppointments, whose listener has id 8.
                    viewModel.onAppointmentsClicked();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                // viewModel
                org.dalradex.dfd.ui.epictestscreen.TestViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Reached only from btnTodo, whose listener has id 9.
                    viewModel.onTodoClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.null
    flag mapping end*/
}
