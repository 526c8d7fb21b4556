/*
 * Binds the login screen's views to an AuthViewModel and a login listener. Each view-model
 * LiveData is watched under a local field id, and a change sets one bit in mDirtyFlags;
 * executeBindings later reads those bits and updates only the affected views. Edits to the id and
 * password fields and flips of the biometrics switch are written back into the view model's
 * MutableLiveData, so values flow both ways. Five button clicks come back through ClickCallback to
 * _internalCallbackOnClick, which calls the view model.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import epic.mychart.android.library.api.authentication.WPAPIAuthentication;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.auth.AuthViewModel;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.sclmychart.R;

/**
 * Implements ClickCallback.Listener so that each ClickCallback built in the constructor routes its
 * click, tagged with a small source id, into _internalCallbackOnClick.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding implements ClickCallback.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 13 to 28 of the bindings array, so that mapBindings can find views
     * that carry no binding expressions by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootConstraintLayout, 13);
        sViewsWithIds.put(R.id.backgroundPhoto, 14);
        sViewsWithIds.put(R.id.leftGutter, 15);
        sViewsWithIds.put(R.id.rightGutter, 16);
        sViewsWithIds.put(R.id.centerGuideline, 17);
        sViewsWithIds.put(R.id.scllogo, 18);
        sViewsWithIds.put(R.id.textButtons, 19);
        sViewsWithIds.put(R.id.centerGuidelineT, 20);
        sViewsWithIds.put(R.id.pipe, 21);
        sViewsWithIds.put(R.id.idHeader, 22);
        sViewsWithIds.put(R.id.idTextInputLayout, 23);
        sViewsWithIds.put(R.id.pswdHeader, 24);
        sViewsWithIds.put(R.id.passwordTextInputLayout, 25);
        sViewsWithIds.put(R.id.leftGutterBiometrics, 26);
        sViewsWithIds.put(R.id.rightGutterBiometrics, 27);
        sViewsWithIds.put(R.id.useBiometricsText, 28);
    }

    /**
     * Slot 12 of the bindings array. It is not exposed by the base class but is toggled together
     * with progressBar while loading.
     */
    @NonNull
    private final ProgressBar mboundView12;
    // androidx.databinding library created callback
    private final View.OnClickListener mCallback35;
    // androidx.databinding library created callback
    private final View.OnClickListener mCallback36;
    // androidx.databinding library created callback
    private final View.OnClickListener mCallback37;
    // androidx.databinding library created callback
    private final View.OnClickListener mCallback33;
    // androidx.databinding library created callback
    private final View.OnClickListener mCallback34;
    /**
     * Two-way path for the id field: each text change copies the field's text into
     * viewModel.email. The resulting LiveData change then sets dirty bit 0x1 and flows back to the
     * same field in executeBindings.
     */
    private InverseBindingListener idandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mViewModel is read into a local once, so a concurrent setViewModel cannot swap it
            // between the null check and the write.
            String m = TextViewBindingAdapter.getTextString(id);
            // localize variables for thread safety
            // viewModel
            AuthViewModel viewModel = mViewModel;
            // viewModel != null
            boolean loginViewModelEmailJavaLangObjectNull = (viewModel) != (null);

            boolean viewModelEmailGetValue1 = false;
            // viewModel.email
            MutableLiveData<String> loginViewModelEmailLiveDataString = null;

            viewModelEmailGetValue1 = loginViewModelEmailJavaLangObjectNull;
            // Nothing is written when there is no view model or getEmail() returns null. The typed
            // text then stays only in the view.
            if (viewModelEmailGetValue1) {

                loginViewModelEmailLiveDataString = viewModel.getEmail();

                viewModelEmailGetValue1 = ((loginViewModelEmailLiveDataString) != (null));
                if (viewModelEmailGetValue1) {

                    // viewModel.email.setValue(((java.lang.String) callbackArg_0))
                    loginViewModelEmailLiveDataString.setValue(((String) m));
                }
            }
        }
    };
    /**
     * Same round trip as the id listener, but from the password field into viewModel.password. It
     * feeds dirty bit 0x4.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String m = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // viewModel
            AuthViewModel viewModel = mViewModel;
            // viewModel != null
            boolean loginViewModelPasswordJavaLangObjectNull = (viewModel) != (null);

            boolean viewModelPasswordGetValue1 = false;
            // viewModel.password
            MutableLiveData<String> loginViewModelPasswordLiveDataString = null;

            viewModelPasswordGetValue1 = loginViewModelPasswordJavaLangObjectNull;
            if (viewModelPasswordGetValue1) {

                loginViewModelPasswordLiveDataString = viewModel.getPassword();

                viewModelPasswordGetValue1 = ((loginViewModelPasswordLiveDataString) != (null));
                if (viewModelPasswordGetValue1) {

                    // viewModel.password.setValue(((java.lang.String) callbackArg_0))
                    loginViewModelPasswordLiveDataString.setValue(((String) m));
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into viewModel.useBiometricsChecked whenever the user
     * toggles it. The value then returns through dirty bit 0x10.
     */
    private InverseBindingListener useBiometricsSwitchandroidCheckedAttrChanged =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // isChecked() gives a primitive, so the value stored in the LiveData is never
                    // null from this path.
                    boolean m = useBiometricsSwitch.isChecked();
                    // localize variables for thread safety
                    // viewModel
                    AuthViewModel viewModel = mViewModel;
                    // viewModel != null
                    boolean viewModelUseBiometricsCheckedJavaLangObjectNull = (viewModel) != (null);

                    boolean viewModelUseBiometricsCheckedGetValue1 = false;
                    // viewModel.useBiometricsChecked != null
                    boolean viewModelUseBiometricsCheckedAndroidxLifecycleH0JavaLangBooleanNull = false;
                    // viewModel.useBiometricsChecked
                    MutableLiveData<Boolean> viewModelUseBiometricsCheckedInt = null;

                    // As with the text listeners, a missing view model or LiveData silently drops
                    // the toggle.
                    viewModelUseBiometricsCheckedGetValue1 = viewModelUseBiometricsCheckedJavaLangObjectNull;
                    if (viewModelUseBiometricsCheckedGetValue1) {

                        viewModelUseBiometricsCheckedInt = viewModel.getUseBiometricsChecked();

                        viewModelUseBiometricsCheckedAndroidxLifecycleH0JavaLangBooleanNull = ((viewModelUseBiometricsCheckedInt) != (null));
                        if (viewModelUseBiometricsCheckedAndroidxLifecycleH0JavaLangBooleanNull) {

                            // viewModel.useBiometricsChecked.setValue(((boolean) callbackArg_0))
                            viewModelUseBiometricsCheckedInt.setValue(((boolean) m));
                        }
                    }
                }
            };
    // dirtyFlags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 29-slot array, 0 to 28. Slots 0 to 12 come
     * from binding tags on the views and 13 to 28 from sViewsWithIds.
     */
    public LoginFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of LiveData fields this binding can observe. Their local ids 0 to 6
        // match the updateLiveDataRegistration calls and the onFieldChange switch.
        super(bindingComponent, root, 7
                , (TextView) bindings[10]
                , (ImageView) bindings[14]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (Guideline) bindings[17]
                , (Guideline) bindings[20]
                , (TextView) bindings[2]
                , (TextInputEditText) bindings[3]
                , (TextView) bindings[22]
                , (TextInputLayout) bindings[23]
                , (Guideline) bindings[15]
                , (Guideline) bindings[26]
                , (MaterialButton) bindings[9]
                , (NestedScrollView) bindings[0]
                , (TextInputEditText) bindings[4]
                , (TextInputLayout) bindings[25]
                , (TextView) bindings[21]
                , (ConstraintLayout) bindings[11]
                , (TextView) bindings[24]
                , (Guideline) bindings[16]
                , (Guideline) bindings[27]
                , (ConstraintLayout) bindings[13]
                , (ImageView) bindings[18]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[7]
                , (SwitchMaterial) bindings[8]
                , (TextView) bindings[28]
        );
        // Clears the binding tags placed on the bound views once they have been captured, so that
        // the tags are free for other uses.
        this.appVersionNameValue.setTag(null);
        this.btnForgotPassword.setTag(null);
        this.btnForgotUsername.setTag(null);
        this.continueAsGuest.setTag(null);
        this.id.setTag(null);
        this.login.setTag(null);
        this.mboundView12 = (ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.nestedScrollView.setTag(null);
        this.password.setTag(null);
        this.progressBar.setTag(null);
        this.signup.setTag(null);
        this.useBiometricsLayout.setTag(null);
        this.useBiometricsSwitch.setTag(null);
        // Marks the root so that the binding can later be recovered from this view.
        setRootTag(root);
        // listeners
        mCallback35 = new ClickCallback(this, 3);
        // Source ids tie each callback to a case in _internalCallbackOnClick: 1 is signup, 2 is
        // continueAsGuest, 3 is forgotUsername, 4 is forgotPassword and 5 is login. The field
        // numbers differ from these ids.
        mCallback36 = new ClickCallback(this, 4);
        mCallback37 = new ClickCallback(this, 5);
        mCallback33 = new ClickCallback(this, 1);
        mCallback34 = new ClickCallback(this, 2);
        // Schedules the first full pass, so that listeners get attached and every view is filled
        // from the view model.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit, including the listener-only bit 0x80, awaits executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, setting only 0x200. This still refreshes everything,
            // because every mask tested in executeBindings includes 0x200.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Lets generic code set variables by BR id. It returns false for any other id so that the
        // caller can tell that the variable does not belong to this layout.
        if (BR.loginListener == variableId) {
            setLoginListener((WPAPIAuthentication.IWPOnLoginListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AuthViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoginListener(@Nullable WPAPIAuthentication.IWPOnLoginListener LoginListener) {
        this.mLoginListener = LoginListener;
        synchronized (this) {
            // Bit 0x80 is outside the 0x37f mask, so setting the listener updates no view. The
            // listener is only read when the login button is clicked.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.loginListener);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x100 appears in every per-field mask, so a new view model re-reads all seven
            // LiveData and moves each observer to the new objects.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the observer slot that fired to its dirty bit: 0 email, 1 appVersionName, 2
        // password, 3 biometricsSectionVisible, 4 useBiometricsChecked, 5 isLoadingState, 6
        // loginEnabled. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelAppVersionName((LiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelPassword((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelBiometricsSectionVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelUseBiometricsChecked((MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelIsLoadingState((MediatorLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelLoginEnabled((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        // A LiveData change always arrives as BR._all. Any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAppVersionName(LiveData<String> ViewModelAppVersionName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPassword(MutableLiveData<String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBiometricsSectionVisible(LiveData<Boolean> ViewModelBiometricsSectionVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUseBiometricsChecked(MutableLiveData<Boolean> ViewModelUseBiometricsChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsLoadingState(MediatorLiveData<Boolean> ViewModelIsLoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoginEnabled(MediatorLiveData<Boolean> ViewModelLoginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the pending bits and clears them under the lock. The rest runs
        // unlocked, so a change arriving mid-pass sets fresh bits and causes another pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field component mViewModel
        AuthViewModel ViewModel = mViewModel;
        // Defaults stand for a missing view model or LiveData. Empty text, false booleans and a
        // visibility of 0 are used unless a block below overwrites them.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBiometricsSectionVisible = false;
        int androidDatabindingAdapterIntegerColorsSclgreenAndroidDatabindingAdapterIntegerDisabledGray = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabled = false;
        MediatorLiveData<java.lang.Boolean> ViewModelLoginEnabled = null;
        java.lang.String ViewModelEmailGetValue = null;
        MediatorLiveData<java.lang.Boolean> ViewModelIsLoadingState = null;
        java.lang.String ViewModelPasswordGetValue = null;
        java.lang.Boolean ViewModelUseBiometricsCheckedGetValue = null;
        MutableLiveData<java.lang.String> ViewModelEmail = null;
        java.lang.Boolean ViewModelLoginEnabledGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBiometricsSectionVisible = null;
        androidx.lifecycle.LiveData<java.lang.String> ViewModelAppVersionName = null;
        MutableLiveData<java.lang.String> ViewModelPassword = null;
        java.lang.Boolean ViewModelBiometricsSectionVisibleGetValue = null;
        java.lang.Boolean ViewModelIsLoadingStateGetValue = null;
        boolean viewModelIsLoadingStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateNot = false;
        int viewModelIsLoadingStateViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUseBiometricsChecked1 = false;
        java.lang.String ViewModelAppVersionNameGetValue = null;
        MutableLiveData<java.lang.Boolean> ViewModelUseBiometricsChecked2 = null;

        // 0x37f is every per-field bit plus 0x100 and 0x200, but not 0x80. A pass caused only by
        // setLoginListener skips all reads.
        if ((dirtyFlags & 0x37fL) != 0) {
            // The email block runs on a full pass (0x200), a new view model (0x100) or an email
            // change (0x1). Each later block follows the same pattern with its own low bit.
            if ((dirtyFlags & 0x301L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.email
                    ViewModelEmail = ViewModel.getEmail();
                }
                // Observes the current email LiveData under slot 0, replacing any earlier one.
                // Passing null stops observing when there is no view model.
                updateLiveDataRegistration(0, ViewModelEmail);
                if (ViewModelEmail != null) {
                    // read viewModel.email.getValue()
                    ViewModelEmailGetValue = ViewModelEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.appVersionName
                    ViewModelAppVersionName = ViewModel.getAppVersionName();
                }
                updateLiveDataRegistration(1, ViewModelAppVersionName);
                if (ViewModelAppVersionName != null) {
                    // read viewModel.appVersionName.getValue()
                    ViewModelAppVersionNameGetValue = ViewModelAppVersionName.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.password
                    ViewModelPassword = ViewModel.getPassword();
                }
                updateLiveDataRegistration(2, ViewModelPassword);
                if (ViewModelPassword != null) {
                    // read viewModel.password.getValue()
                    ViewModelPasswordGetValue = ViewModelPassword.getValue();
                }
            }
            // safeUnbox turns a null Boolean into false. A missing or unset
            // biometricsSectionVisible therefore hides the section.
            if ((dirtyFlags & 0x308L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.biometricsSectionVisible
                    ViewModelBiometricsSectionVisible = ViewModel.getBiometricsSectionVisible();
                }
                updateLiveDataRegistration(3, ViewModelBiometricsSectionVisible);
                if (ViewModelBiometricsSectionVisible != null) {
                    // read viewModel.biometricsSectionVisible.getValue()
                    ViewModelBiometricsSectionVisibleGetValue = ViewModelBiometricsSectionVisible.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.biometricsSectionVisible.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelBiometricsSectionVisible = ViewDataBinding.safeUnbox(ViewModelBiometricsSectionVisibleGetValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.useBiometricsChecked
                    ViewModelUseBiometricsChecked2 = ViewModel.getUseBiometricsChecked();
                }
                updateLiveDataRegistration(4, ViewModelUseBiometricsChecked2);
                if (ViewModelUseBiometricsChecked2 != null) {
                    // read viewModel.useBiometricsChecked.getValue()
                    ViewModelUseBiometricsCheckedGetValue = ViewModelUseBiometricsChecked2.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.useBiometricsChecked.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelUseBiometricsChecked1 = ViewDataBinding.safeUnbox(ViewModelUseBiometricsCheckedGetValue);
            }
            // For example, when isLoadingState holds true, the two spinners get VISIBLE and the id
            // and password fields are disabled. When it holds false or null, the spinners get GONE
            // and the fields are enabled.
            if ((dirtyFlags & 0x320L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.isLoadingState
                    ViewModelIsLoadingState = ViewModel.isLoadingState();
                }
                updateLiveDataRegistration(5, ViewModelIsLoadingState);
                if (ViewModelIsLoadingState != null) {
                    // read viewModel.isLoadingState.getValue()
                    ViewModelIsLoadingStateGetValue = ViewModelIsLoadingState.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLoadingState.getValue())
                viewModelIsLoadingStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue = ViewDataBinding.safeUnbox(ViewModelIsLoadingStateGetValue);
                // Records which branch was taken in the local copy of the flags, 0x2000 for
                // loading and 0x1000 for not loading. mDirtyFlags itself is not touched.
                if((dirtyFlags & 0x320L) != 0) {
                    if(viewModelIsLoadingStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // read !viewModel.isLoadingState.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateNot = ViewDataBinding.safeUnbox(Boolean.valueOf(!viewModelIsLoadingStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue));
                // read viewModel.isLoadingState.getValue() ? View.VISIBLE : View.GONE
                viewModelIsLoadingStateViewVISIBLEViewGONE = viewModelIsLoadingStateAndroidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateGetValue ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // loginEnabled drives both the button's enabled state and its tint. A null value
            // counts as false, giving a disabled button tinted with R.color.disabledGray.
            if ((dirtyFlags & 0x340L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.loginEnabled
                    ViewModelLoginEnabled = ViewModel.getLoginEnabled();
                }
                updateLiveDataRegistration(6, ViewModelLoginEnabled);
                if (ViewModelLoginEnabled != null) {
                    // read viewModel.loginEnabled.getValue()
                    ViewModelLoginEnabledGetValue = ViewModelLoginEnabled.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabled = ViewDataBinding.safeUnbox(ViewModelLoginEnabledGetValue);
                // Branch bits 0x800 for enabled and 0x400 for disabled go only into the local
                // snapshot.
                if((dirtyFlags & 0x340L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabled) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                 }
                 // read viewModel.loginEnabled.getValue() ? R.color.sclgreen : R.color.disabledGray
                 androidDatabindingAdapterIntegerColorsSclgreenAndroidDatabindingAdapterIntegerDisabledGray = ViewDataBinding.getColorFromResource(login, androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabled ? R.color.sclgreen : R.color.disabledGray);
            }
        }
        // The version label is set through the project's BindingAdapters.setVersionName with the
        // raw value, which may be null.
        if ((dirtyFlags & 0x302L) != 0) {

            BindingAdapters.setVersionName(this.appVersionNameValue, ViewModelAppVersionNameGetValue);
        }
        // Listeners are attached only on a full pass. setViewModel does not re-attach them,
        // because the listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x200L) != 0) {

            this.btnForgotPassword.setOnClickListener(mCallback36);
            this.btnForgotUsername.setOnClickListener(mCallback35);
            this.continueAsGuest.setOnClickListener(mCallback34);
            TextViewBindingAdapter.setTextWatcher(this.id, null, null, null, idandroidTextAttrChanged);
            this.login.setOnClickListener(mCallback37);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordandroidTextAttrChanged);
            this.signup.setOnClickListener(mCallback33);
            CompoundButtonBindingAdapter.setListeners(this.useBiometricsSwitch, null, useBiometricsSwitchandroidCheckedAttrChanged);
        }
        // The same loading flag drives the fields and both progress bars, so they always change
        // together.
        if ((dirtyFlags & 0x320L) != 0) {

            this.id.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateNot);
            this.mboundView12.setVisibility(viewModelIsLoadingStateViewVISIBLEViewGONE);
            this.password.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsLoadingStateNot);
            this.progressBar.setVisibility(viewModelIsLoadingStateViewVISIBLEViewGONE);
        }
        // The field is updated only on an email, view-model or full change.
        // TextViewBindingAdapter.setText leaves equal text alone, which keeps the two-way round
        // trip from resetting the cursor or looping.
        if ((dirtyFlags & 0x301L) != 0) {

            TextViewBindingAdapter.setText(this.id, ViewModelEmailGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Background tint is only applied when the build SDK is 21 or higher. On older builds
            // only the enabled state follows loginEnabled.
            if (getBuildSdkInt() >= 21) {
                this.login.setBackgroundTintList(Converters.convertColorToColorStateList(androidDatabindingAdapterIntegerColorsSclgreenAndroidDatabindingAdapterIntegerDisabledGray));
            }
            this.login.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginEnabled);
        }
        // Password text is written back the same way as email, under bit 0x4.
        if ((dirtyFlags & 0x304L) != 0) {

            TextViewBindingAdapter.setText(this.password, ViewModelPasswordGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Visibility is delegated to the project's BindingAdapters.setVisible, using the
            // unboxed flag where null means false.
            BindingAdapters.setVisible(this.useBiometricsLayout, (androidxDatabindingViewDataBindingSafeUnboxViewModelBiometricsSectionVisible));
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Pushes the model's checked state to the switch under bit 0x10, with null treated as
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.useBiometricsSwitch, (androidxDatabindingViewDataBindingSafeUnboxViewModelUseBiometricsChecked1));
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AuthViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // listener.loginListener
        WPAPIAuthentication.IWPOnLoginListener loginListener = mLoginListener;

        // Each case calls the view model only when one is set. A click with no view model does
        // nothing, and an unknown source id falls through silently.
        switch (sourceId) {
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.signUp()
                    viewModel.signUp();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.continueAsGuest()
                    viewModel.continueAsGuest();
                }
                break;
            }
            case 3: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.forgotUsername()
                    viewModel.forgotUsername();
                }
                break;
            }
            case 4: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.forgotPassword()
                    viewModel.forgotPassword();
                }
                break;
            }
            case 5: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    // viewModel.login(listener.loginListener)
                    viewModel.login(loginListener);
                }
                break;
            }
        }
    }

}
