/*
 * Binds the provider detail screen to a ProviderDetailViewModel. The recycler's items come from
 * providerDetail, and the provider's name, booking link and accepting-new-patients notice come
 * from foundProvider. canScroll decides whether the name or the notice is shown. The three
 * LiveData fields, the model and an "all" bit are kept as bits in mDirtyFlags; setters and
 * LiveData changes set bits and request a rebind, and executeBindings clears them and updates only
 * the views whose masks match. Clicks on the back icon and booking text go through ClickCallback
 * to _internalCallbackOnClick, which calls into whichever model is current.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syladex.scldata.data.model.Provider;
import com.syladex.scldata.data.model.ProviderByIDName;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public class ProviderDetailFragmentBindingImpl extends ProviderDetailFragmentBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The header layout has an id but no bound expression, so it takes slot 6, after the bound
        // views in slots 0 to 5 of the 7-slot array.
        sViewsWithIds.put(R.id.providerHeaderConstraintLayout, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mBookAppointmentCallback;
    /**
     * Both listeners are created once. The id given to each ClickCallback is the sourceId that
     * _internalCallbackOnClick switches on: 2 for booking, 1 for back.
     */
    private final android.view.View.OnClickListener mBackIconCallback;

    public ProviderDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProviderDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed LiveData fields, which use slot 0 for providerDetail, 1 for
        // canScroll and 2 for foundProvider.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.acceptingNewPatients.setTag(null);
        this.backIconImage.setTag(null);
        this.bookAppointment.setTag(null);
        // The root has no public field, so it is held privately and its tag is cleared like the
        // others.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.providerName.setTag(null);
        this.providerRecycler.setTag(null);
        setRootTag(root);
        // listeners
        mBookAppointmentCallback = new ClickCallback(this, 2);
        mBackIconCallback = new ClickCallback(this, 1);
        // Starts with a full bind, which also attaches the two click listeners; the all-ones
        // initial flag value is replaced by 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask executeBindings tests, including the 0x10-only test that
                // attaches the listeners.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 21 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((ProviderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProviderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in every mask except the listener one, so a new model refreshes all bound
            // views but does not reattach listeners; the callbacks read mViewModel at click time
            // instead.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateLiveDataRegistration in executeBindings; true requests a
        // rebind, and other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProviderDetail((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelCanScroll((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelFoundProvider((LiveData<com.syladex.scldata.data.model.Provider>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProviderDetail(LiveData ViewModelProviderDetail, int fieldId) {
        // Only whole-object notifications set the flag; other field ids change nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanScroll(MutableLiveData<java.lang.Boolean> ViewModelCanScroll, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<com.syladex.scldata.data.model.Provider> ViewModelFoundProvider, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under one lock, so a change during the pass sets bits for the next
            // one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelFoundProviderBookingUrl = null;
        java.lang.Boolean ViewModelCanScrollValue = null;
        java.lang.Boolean ViewModelFoundProviderAcceptingNewPatients = null;
        boolean canScrollGetSafe = false;
        boolean providerNameVisible = false;
        boolean acceptingNewPatientsVisible = false;
        LiveData ViewModelProviderDetail = null;
        List providerList = null;
        LiveData ViewModelCanScroll = null;
        LiveData<Provider> ViewModelFoundProvider = null;
        Provider ViewModelFoundProviderValue = null;
        ProviderByIDName ViewModelFoundProviderName = null;
        java.lang.String ViewModelFoundProviderNameText = null;
        ProviderDetailViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is providerDetail, viewModel or all, so a change to canScroll or foundProvider
            // alone (0x2 or 0x4) leaves the list untouched.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.providerDetail
                        ViewModelProviderDetail = ViewModel.getProviderDetail();
                    }
                    updateLiveDataRegistration(0, ViewModelProviderDetail);


                if (ViewModelProviderDetail != null) {
                    // read viewModel.providerDetail.getValue()
                    providerList = (List) ViewModelProviderDetail.getValue();
                }
            }
            // 0x1e is canScroll, foundProvider, viewModel or all. Both LiveData are re-read
            // together because the notice's visibility depends on both.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.canScroll
                        ViewModelCanScroll = ViewModel.getCanScroll();
                        // read viewModel.foundProvider
                        ViewModelFoundProvider = ViewModel.getFoundProvider();
                    }
                    updateLiveDataRegistration(1, ViewModelCanScroll);
                    updateLiveDataRegistration(2, ViewModelFoundProvider);


                if (ViewModelCanScroll != null) {
                    // read viewModel.canScroll.getValue()
                    ViewModelCanScrollValue = (java.lang.Boolean) ViewModelCanScroll.getValue();
                }


                if (ViewModelFoundProvider != null) {
                    // read viewModel.foundProvider.getValue()
                    ViewModelFoundProviderValue = ViewModelFoundProvider.getValue();
                }

                // read viewModel.canScroll.getValue().getSafe()
                canScrollGetSafe = ViewDataBinding.safeUnbox(ViewModelCanScrollValue);

                // A null canScroll value has just unboxed to false. A missing provider leaves the
                // acceptance value null, which also unboxes to false below.
                if (ViewModelFoundProviderValue != null) {
                    // read viewModel.foundProvider.getValue().getAcceptingNewPatients()
                    ViewModelFoundProviderAcceptingNewPatients = ViewModelFoundProviderValue.getAcceptingNewPatients();
                }

                // 0x1a is canScroll, viewModel or all. Example: canScroll false or null gives
                // providerNameVisible true, so the name shows until the list can scroll.
                if ((dirtyFlags & 0x1aL) != 0) {
                        // the name is shown while the list cannot scroll
                        providerNameVisible = ViewDataBinding.safeUnbox(!canScrollGetSafe);
                }

                // Example: canScroll true with acceptance null gives false. Because the name needs
                // canScroll false, one pass never shows both the name and the notice.
                acceptingNewPatientsVisible = ViewDataBinding.safeUnbox(canScrollGetSafe & ViewDataBinding.safeUnbox(ViewModelFoundProviderAcceptingNewPatients));

                // 0x1c is foundProvider, viewModel or all, so the name text and booking URL are
                // not recomputed when only canScroll changes.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (ViewModelFoundProviderValue != null) {
                            // read viewModel.foundProvider.getValue().getProviderName()
                            ViewModelFoundProviderName = ViewModelFoundProviderValue.getName();
                            // read viewModel.foundProvider.getValue().getBookOnlineUrl()
                            ViewModelFoundProviderBookingUrl = ViewModelFoundProviderValue.getBookOnlineUrl();
                        }

                        // A provider without a name object leaves the text null, and that null is
                        // still set on providerName.
                        if (ViewModelFoundProviderName != null) {
                            // read viewModel.foundProvider.getValue().getProviderName().getName()
                            ViewModelFoundProviderNameText = ViewModelFoundProviderName.getFullName();
                        }
                }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            BindingAdapters.showIf(this.acceptingNewPatients, acceptingNewPatientsVisible);
        }
        // Only the "all" bit attaches the listeners, so they are set once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backIconImage.setOnClickListener(mBackIconCallback);
            this.bookAppointment.setOnClickListener(mBookAppointmentCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The booking URL is never displayed; it only decides showIfNotEmpty for
            // bookAppointment.
            BindingAdapters.showIfNotEmpty(this.bookAppointment, ViewModelFoundProviderBookingUrl);
            TextViewBindingAdapter.setText(this.providerName, ViewModelFoundProviderNameText);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            BindingAdapters.showIf(this.providerName, providerNameVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // providerList is null when there is no model or no value, and it is passed to
            // setItems as is.
            BindingAdapters.setItems(this.providerRecycler, providerList);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any model is set, or after it is cleared, does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBookAppointmentClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onBackClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.providerDetail
        flag 1 (0x2L): viewModel.canScroll
        flag 2 (0x4L): viewModel.foundProvider
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
    flag mapping end*/
}
