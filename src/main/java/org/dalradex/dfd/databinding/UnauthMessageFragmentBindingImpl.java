/*
 * Binds the unauthenticated message screen. The view model's message data goes through project
 * binding adapters into the image and the message text. Taps on create account and sign in go
 * through two ClickCallback listeners back into _internalCallbackOnClick, which routes them by
 * source id to the view model. Dirty bit 0x1 marks a new view model and bit 0x2 marks a full
 * refresh. Data is rebound on either bit, but the click listeners are attached only on a full
 * refresh. Changes inside the view model are not observed, so only setViewModel or invalidateAll
 * update the views.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public class UnauthMessageFragmentBindingImpl extends UnauthMessageFragmentBinding implements org.dalradex.dfd.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two guidelines have ids but no binding tags, so they are placed by id in slots 5 and
        // 6. Slots 0 through 4 are the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftGutter, 5);
        sViewsWithIds.put(R.id.rightGutter, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback71;

    public UnauthMessageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 medicationsImage, 2 unauthMessage, 3 createAccount, 4 signIn, 5
        // leftGutter, 6 rightGutter.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UnauthMessageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Only the tagged views have their tags cleared. The guidelines were found by id, so they
        // carry no binding tag.
        this.createAccount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.medicationsImage.setTag(null);
        this.signIn.setTag(null);
        this.unauthMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 1);
        mCallback71 = new org.dalradex.dfd.generated.callback.ClickCallback(this, 2);
        // This runs after the listeners exist, because the first bind attaches them on the 0x2 bit
        // it sets here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting value of mDirtyFlags with just the
                // full-refresh bit.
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
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((org.dalradex.dfd.ui.home.UnauthMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.dalradex.dfd.ui.home.UnauthMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The flag is set under the lock, so a view model set while executeBindings runs is
            // still picked up by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.dalradex.dfd.ui.home.UnauthMessageViewModel viewModel = mViewModel;
        org.dalradex.dfd.ui.home.UnauthMessageData viewModelMessageData = null;

        // Both a new view model (0x1) and a full refresh (0x2) pass this test. With a null view
        // model the adapters receive null message data.
        if ((dirtyFlags & 0x3L) != 0) {



                // The view model is read once into a local before this check, so the null test and
                // the call work on the same reference.
                if (viewModel != null) {
                    // read viewModel.getMessageData()
                    viewModelMessageData = viewModel.getMessageData();
                }


                // read BindingAdapters.bindUnauthImage(medicationsImage, viewModelMessageData)
                org.dalradex.dfd.ui.binding.BindingAdapters.bindUnauthImage(this.medicationsImage, viewModelMessageData);
                // read BindingAdapters.bindUnauthMessage(unauthMessage, viewModelMessageData)
                org.dalradex.dfd.ui.binding.BindingAdapters.bindUnauthMessage(this.unauthMessage, viewModelMessageData);
        }
        // Only 0x2 attaches the listeners. Swapping the view model does not need this, because the
        // callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.createAccount.setOnClickListener(mCallback70);
            this.signIn.setOnClickListener(mCallback71);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source ids match the ClickCallback ids given in the constructor: 1 is create account
        // and 2 is sign in.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                org.dalradex.dfd.ui.home.UnauthMessageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCreateAccountClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                org.dalradex.dfd.ui.home.UnauthMessageViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSignInClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
