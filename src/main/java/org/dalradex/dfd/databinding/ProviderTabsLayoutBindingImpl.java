/*
 * Drives a horizontal strip of five tab views (about, expertise, insurance, location, review) from
 * a ProviderDetailViewModel. It observes two LiveData values. The found provider's derived values
 * go to BindingAdapters for the expertise, insurance, location and review tabs. The selected tab
 * decides which tab gets the underline drawable as its background. Setters and LiveData callbacks
 * only set bits in mDirtyFlags under the object lock and request a rebind; executeBindings later
 * copies and clears those bits and refreshes only the views whose bits are set. Clicks on a tab
 * come back through ClickCallback to _internalCallbackOnClick, which forwards each one to the
 * matching view model method.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syladex.scldata.data.model.LocationDto;
import com.syladex.scldata.data.model.Provider;
import com.syladex.scldata.data.model.Reviews;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.dfd.ui.kyruus.ProviderTab;
import org.dalradex.sclmychart.R;

/**
 * Implements ClickCallback.Listener so the five ClickCallback instances built in the constructor
 * can call back into this binding with their numeric id.
 */
public class ProviderTabsLayoutBindingImpl extends ProviderTabsLayoutBinding implements ClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the inner tab layout is located by its view id, and mapBindings stores it in slot 6
        // of the bindings array.
        sViewsWithIds.put(R.id.tabs_layout, 6);
    }
    // listeners
    private final View.OnClickListener mCallback11;
    /**
     * Each listener is a ClickCallback whose id, 1 to 5, selects a case in
     * _internalCallbackOnClick; the field names do not follow that id order, for example
     * mCallback9 carries id 1.
     */
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback10;

    public ProviderTabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a seven-slot array with the root view at
        // index 0; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProviderTabsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed fields: slot 0 holds the found-provider
        // LiveData and slot 1 the selected-tab LiveData, matching the ids used in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayoutCompat) bindings[6]
            , (HorizontalScrollView) bindings[0]
            );
        // Tags are cleared once mapBindings has used them to locate the views, so no leftover
        // binding tags stay on the views.
        this.aboutTab.setTag(null);
        this.expertiseTab.setTag(null);
        this.insuranceTab.setTag(null);
        this.locationTab.setTag(null);
        this.reviewTab.setTag(null);
        this.tabsScroll.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback11 = new ClickCallback(this, 3);
        // Ids match the switch in _internalCallbackOnClick: 1 location, 2 about, 3 insurance, 4
        // expertise, 5 review.
        mCallback12 = new ClickCallback(this, 4);
        mCallback9 = new ClickCallback(this, 1);
        mCallback13 = new ClickCallback(this, 5);
        mCallback10 = new ClickCallback(this, 2);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the full-rebind bit 0x8. Because 0x8 is inside every
                // mask tested in executeBindings (0xd, 0xe, 0xf), the next pass refreshes all
                // views, and only a pass with this bit installs the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from a setter, a LiveData change or invalidateAll, means the
            // views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id returns false and leaves state
        // untouched. A value that is not a ProviderDetailViewModel fails the cast with
        // ClassCastException.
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
        // The field is written before the bit is set, so the pass requested below reads the new
        // view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is part of both 0xd and 0xe, so a new view model re-reads both LiveData
            // objects and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; a true result tells the
        // base class a rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFoundProvider((LiveData<Provider>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedTab((MutableLiveData<ProviderTab>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<Provider> ViewModelFoundProvider, int fieldId) {
        // LiveData changes arrive as BR._all, and only then is bit 0x1 set; executeBindings tests
        // that bit through masks 0xd and 0xf.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTab(MutableLiveData<ProviderTab> ViewModelSelectedTab, int fieldId) {
        // Bit 0x2 feeds masks 0xe and 0xf only, so a tab change redraws tab backgrounds without
        // calling the provider adapters.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared in one locked step; a change that lands while the views
            // are being updated sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model, a LiveData or its value
        // is null: false for the certification flag and null for the rest.
        boolean viewModelFoundProviderHasTrainingOrBoardCertifications = false;
        Drawable viewModelSelectedTabAboutTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = null;
        List viewModelFoundProviderReviewsReviewList = null;
        String viewModelFoundProviderInsuranceText = null;
        Drawable viewModelSelectedTabReviewTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = null;
        LiveData<ProviderTab> viewModelSelectedTab = null;
        LocationDto viewModelFoundProviderLocation = null;
        Provider viewModelFoundProviderValue = null;
        boolean viewModelSelectedTabReviewTabJavaLangObjectNull = false;
        ProviderDetailViewModel viewModel = mViewModel;
        boolean viewModelSelectedTabLocationTabJavaLangObjectNull = false;
        Drawable viewModelSelectedTabExpertiseTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = null;
        boolean viewModelSelectedTabAboutTabJavaLangObjectNull = false;
        boolean viewModelSelectedTabInsuranceTabJavaLangObjectNull = false;
        Drawable viewModelSelectedTabLocationTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = null;
        boolean viewModelSelectedTabExpertiseTabJavaLangObjectNull = false;
        Drawable viewModelSelectedTabInsuranceTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = null;
        LiveData<Provider> viewModelFoundProvider = null;
        Reviews viewModelFoundProviderReviews = null;
        ProviderTab viewModelSelectedTabValue = null;

        // Example: after a tab change only 0x2 is set. Since 0x2 & 0xd is 0, the provider block
        // and its adapters are skipped, while 0x2 & 0xe is 2, so the tab block and the backgrounds
        // run.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.foundProvider
                        viewModelFoundProvider = viewModel.getFoundProvider();
                    }
                // Re-points observer slot 0 at the current LiveData, which is null when there is
                // no view model, so later emissions reach onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelFoundProvider);


                if (viewModelFoundProvider != null) {
                    // read viewModel.foundProvider.getValue()
                    viewModelFoundProviderValue = viewModelFoundProvider.getValue();
                }


                // With no provider value yet, every derived value keeps its default and the
                // adapters at the end are still called with those defaults.
                if (viewModelFoundProviderValue != null) {
                    // read viewModel.foundProvider.getValue().hasTrainingOrBoardCertifications()
                    viewModelFoundProviderHasTrainingOrBoardCertifications = viewModelFoundProviderValue.hasTrainingOrBoardCertifications();
                    // read viewModel.foundProvider.getValue().formatInsuranceAccepted()
                    viewModelFoundProviderInsuranceText = viewModelFoundProviderValue.formatInsuranceAccepted();
                    // read viewModel.foundProvider.getValue().getLocation()
                    viewModelFoundProviderLocation = viewModelFoundProviderValue.getFirstLocation();
                    // read viewModel.foundProvider.getValue().getReviews()
                    viewModelFoundProviderReviews = viewModelFoundProviderValue.getReviews();
                }
                // Reviews may be null even when a provider is present, and in that case the review
                // tab adapter receives a null list.
                if (viewModelFoundProviderReviews != null) {
                    // read viewModel.foundProvider.getValue().getReviews().getReviews()
                    viewModelFoundProviderReviewsReviewList = viewModelFoundProviderReviews.getReviews();
                }
            }

            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTab
                        viewModelSelectedTab = viewModel.getSelectedTab();
                    }
                // Slot 1 observes the selected-tab LiveData, and its changes come back as bit 0x2.
                updateLiveDataRegistration(1, viewModelSelectedTab);


                // When the selected value is null every comparison below is false, so all five
                // tabs get tab_nounderline; otherwise the enum identity check matches at most one
                // tab.
                if (viewModelSelectedTab != null) {
                    // read viewModel.selectedTab.getValue()
                    viewModelSelectedTabValue = viewModelSelectedTab.getValue();
                }


                // read viewModel.selectedTab.getValue() == ProviderTab.REVIEW
                viewModelSelectedTabReviewTabJavaLangObjectNull = (viewModelSelectedTabValue) == (ProviderTab.REVIEW);
                // read viewModel.selectedTab.getValue() == ProviderTab.LOCATION
                viewModelSelectedTabLocationTabJavaLangObjectNull = (viewModelSelectedTabValue) == (ProviderTab.LOCATION);
                // read viewModel.selectedTab.getValue() == ProviderTab.ABOUT
                viewModelSelectedTabAboutTabJavaLangObjectNull = (viewModelSelectedTabValue) == (ProviderTab.ABOUT);
                // read viewModel.selectedTab.getValue() == ProviderTab.INSURANCE
                viewModelSelectedTabInsuranceTabJavaLangObjectNull = (viewModelSelectedTabValue) == (ProviderTab.INSURANCE);
                // read viewModel.selectedTab.getValue() == ProviderTab.EXPERTISE
                viewModelSelectedTabExpertiseTabJavaLangObjectNull = (viewModelSelectedTabValue) == (ProviderTab.EXPERTISE);
                // These extra bits live only in the local copy and record which branch each
                // comparison took, for example 0x2000 when review is selected and 0x1000
                // otherwise.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSelectedTabReviewTabJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSelectedTabLocationTabJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSelectedTabAboutTabJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSelectedTabInsuranceTabJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSelectedTabExpertiseTabJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.selectedTab.getValue() == ProviderTab.REVIEW ? @drawable/tab_underline : @drawable/tab_nounderline
                    viewModelSelectedTabReviewTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = ((viewModelSelectedTabReviewTabJavaLangObjectNull) ? (AppCompatResources.getDrawable(reviewTab.getContext(), R.drawable.tab_underline)) : (AppCompatResources.getDrawable(reviewTab.getContext(), R.drawable.tab_nounderline)));
                    // read viewModel.selectedTab.getValue() == ProviderTab.LOCATION ? @drawable/tab_underline : @drawable/tab_nounderline
                    viewModelSelectedTabLocationTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = ((viewModelSelectedTabLocationTabJavaLangObjectNull) ? (AppCompatResources.getDrawable(locationTab.getContext(), R.drawable.tab_underline)) : (AppCompatResources.getDrawable(locationTab.getContext(), R.drawable.tab_nounderline)));
                    // read viewModel.selectedTab.getValue() == ProviderTab.ABOUT ? @drawable/tab_underline : @drawable/tab_nounderline
                    viewModelSelectedTabAboutTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = ((viewModelSelectedTabAboutTabJavaLangObjectNull) ? (AppCompatResources.getDrawable(aboutTab.getContext(), R.drawable.tab_underline)) : (AppCompatResources.getDrawable(aboutTab.getContext(), R.drawable.tab_nounderline)));
                    // read viewModel.selectedTab.getValue() == ProviderTab.INSURANCE ? @drawable/tab_underline : @drawable/tab_nounderline
                    viewModelSelectedTabInsuranceTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = ((viewModelSelectedTabInsuranceTabJavaLangObjectNull) ? (AppCompatResources.getDrawable(insuranceTab.getContext(), R.drawable.tab_underline)) : (AppCompatResources.getDrawable(insuranceTab.getContext(), R.drawable.tab_nounderline)));
                    // read viewModel.selectedTab.getValue() == ProviderTab.EXPERTISE ? @drawable/tab_underline : @drawable/tab_nounderline
                    viewModelSelectedTabExpertiseTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline = ((viewModelSelectedTabExpertiseTabJavaLangObjectNull) ? (AppCompatResources.getDrawable(expertiseTab.getContext(), R.drawable.tab_underline)) : (AppCompatResources.getDrawable(expertiseTab.getContext(), R.drawable.tab_nounderline)));
            }
        }
        // Uses the same 0xe mask as the block that looked up the drawables, so each background is
        // set with a freshly resolved drawable.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindingAdapter.setBackground(this.aboutTab, viewModelSelectedTabAboutTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline);
            ViewBindingAdapter.setBackground(this.expertiseTab, viewModelSelectedTabExpertiseTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline);
            ViewBindingAdapter.setBackground(this.insuranceTab, viewModelSelectedTabInsuranceTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline);
            ViewBindingAdapter.setBackground(this.locationTab, viewModelSelectedTabLocationTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline);
            ViewBindingAdapter.setBackground(this.reviewTab, viewModelSelectedTabReviewTabAndroidDrawableTabUnderlineTabAndroidDrawableTabNounderline);
        }
        // Listeners are installed only on a full rebind with bit 0x8; each tab gets the callback
        // whose id maps to that tab's own handler.
        if ((dirtyFlags & 0x8L) != 0) {

            this.aboutTab.setOnClickListener(mCallback10);
            this.expertiseTab.setOnClickListener(mCallback12);
            this.insuranceTab.setOnClickListener(mCallback11);
            this.locationTab.setOnClickListener(mCallback9);
            this.reviewTab.setOnClickListener(mCallback13);
        }
        // Runs on view model replacement, provider change or full rebind, and passes the defaults
        // when no provider is present.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters.bindExpertiseTab(this.expertiseTab, viewModelFoundProviderHasTrainingOrBoardCertifications);
            BindingAdapters.bindInsuranceTab(this.insuranceTab, viewModelFoundProviderInsuranceText);
            BindingAdapters.bindLocationTab(this.locationTab, viewModelFoundProviderLocation);
            BindingAdapters.bindReviewTab(this.reviewTab, viewModelFoundProviderReviewsReviewList);
        }
    }

    /**
     * sourceId is the id given to the ClickCallback, and ids outside 1 to 5 fall through and do
     * nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ProviderDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Each case re-reads mViewModel into a local and tests that local, so a click with
                // no view model is ignored and the call goes to the same instance that was
                // checked.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLocationTabClick();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onAboutTabClick();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onInsuranceTabClick();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onExpertiseTabClick();
                }
                break;
            }
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onReviewTabClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
