/*
 * Binds a provider's details to an eleven-view header: image, name, specialty, availability,
 * online-booking and video indicators, a rating bar with its average text, and a see-reviews link.
 * Pending work is kept in mDirtyFlags: bit 0x1 means the view model's foundProvider LiveData
 * emitted, 0x2 means a new view model was set, and 0x4 means a full invalidation. setViewModel,
 * onFieldChange and invalidateAll set their bit and ask for a rebind. executeBindings later clears
 * the bits and pushes every value to the views. A click on seeReviews goes through mCallback40 to
 * _internalCallbackOnClick, which forwards it to the view model.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.syladex.scldata.data.model.AggregateRatings;
import com.syladex.scldata.data.model.Provider;
import com.syladex.scldata.data.model.ProviderByIDName;
import com.syladex.scldata.data.model.Review;
import com.syladex.scldata.data.model.Reviews;

import java.time.LocalDate;

import java.util.List;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

/**
 * Implements ClickCallback.Listener so that mCallback40 can route clicks back into
 * _internalCallbackOnClick on this object.
 */
public class ProviderDetailHeaderBindingImpl extends ProviderDetailHeaderBinding implements ClickCallback.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view is found by its binding tag rather than by id, which is why
     * all eleven views get setTag(null) in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root RelativeLayout from slot 0; it is kept only so its binding tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * The average-rating text from slot 6. It has no public field in the base class, so this class
     * holds it for executeBindings.
     */
    @NonNull
    private final TextView mboundView6;
    // callback
    @Nullable
    private final View.OnClickListener mCallback40;
    // pending change flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and collects the 11 tagged views into an array indexed
     * by tag number; the private constructor then casts each slot to its view type.
     */
    public ProviderDetailHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProviderDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because foundProvider, registered as field 0 in
        // executeBindings, is the only observable. The slot numbers must match the layout's tags;
        // for example, slot 1 is the ImageView and slot 5 is the rating bar.
        super(bindingComponent, root, 1
                , (TextView) bindings[9]
                , (TextView) bindings[2]
                , (TextView) bindings[8]
                , (ImageView) bindings[1]
                , (AppCompatRatingBar) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (View) bindings[10]
                , (TextView) bindings[7]
        );
        // Clears each binding tag that mapBindings used to find these views.
        availableSoon.setTag(null);
        erCount.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        onlineBooking.setTag(null);
        providerImage.setTag(null);
        ratingBar.setTag(null);
        seeReviews.setTag(null);
        specialty.setTag(null);
        videoPadding.setTag(null);
        videoText.setTag(null);
        // Tags the root with this binding so that the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback40 = new ClickCallback(this, 1);
        // Replaces the initial -1 with 0x4 and schedules the first executeBindings, which fills
        // every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone already forces every binding in
        // executeBindings; pending 0x1 or 0x2 bits would add nothing.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while any dirty bit is set. executeBindings resets the flags to
            // 0, so this turns false once a bind has run with nothing changed since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false so the caller knows this
        // layout has no such variable. A value for that id that is not a ProviderDetailViewModel
        // fails the cast.
        boolean variableSet = true;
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
            // Bit 0x2 falls inside the 0x7 mask, so the next bind re-reads foundProvider from the
            // new view model and moves the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks registered on this binding that viewModel changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Local field 0 is the foundProvider LiveData registered in executeBindings. It is the
        // only field, so any other id falls through to false and causes no rebind.
        switch (localFieldId) { 
            case 0 :
                return onChangeViewModelFoundProvider((LiveData<Provider>) observable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<Provider> ViewModelFoundProvider, int fieldId) {
        // LiveData changes arrive with fieldId BR._all, and any other id is ignored. Returning
        // true tells the base class to schedule executeBindings.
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
        // Takes and clears the flags in one locked step. A change that arrives during the bind
        // then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once so the whole pass uses one view model. Each value below starts at
        // a null, 0 or false default, and that default is what gets bound when the provider or a
        // nested object is missing.
        ProviderDetailViewModel ViewModel = mViewModel;
        java.lang.String ViewModelFoundProviderFormatSpecialtiesFormatSpecialtiesBoolean = null;
        int ViewModelFoundProviderRatingScore = 0;
        java.lang.String ViewModelFoundProviderTelehealth = null;
        LocalDate ViewModelFoundProviderAvailabilityDate = null;
        java.lang.String ViewModelFoundProviderImageUrl = null;
        boolean ViewModelFoundProviderHasVideoEhrPurpose = false;
        float ViewModelFoundProviderReviewsAggregateRatingsAverageRatingJavaLangFloatBigDecimalEstimated = 0f;
        java.lang.String ratingBarJavaLangStringBigDecimalEstimated = null;
        java.lang.String ViewModelFoundProviderNameFullName = null;
        java.lang.String ViewModelFoundProviderBookOnlineUrl = null;
        boolean ViewModelFoundProviderHasRatedReviews = false;
        Reviews ViewModelFoundProviderReviews = null;
        ProviderByIDName ViewModelFoundProviderName = null;
        List<Review> ViewModelFoundProviderReviewsReviews = null;
        AggregateRatings ViewModelFoundProviderReviewsAggregateRatings = null;
        Float ViewModelFoundProviderReviewsAggregateRatingsAverageRating = null;
        java.lang.String ViewModelFoundProviderReviewsAggregateRatingsAverageRatingExtensionsRatingFormatEr = null;

        // Any of the three bits re-reads everything. For example, flags of 0x3 after a new view
        // model plus an emission pass the 0x7 mask.
        if ((dirtyFlags & 0x7L) != 0) {
                    LiveData<Provider> ViewModelFoundProviderLiveData = null;
                    Provider ViewModelFoundProvider = null;

                    if (ViewModel != null) {
                        // read ViewModel.foundProvider
                        ViewModelFoundProviderLiveData = ViewModel.getFoundProvider();
                    }
                    // Runs on every pass, even with a null view model, so the observer moves to
                    // the current LiveData or is dropped. This registration is what later calls
                    // onFieldChange with local field 0.
                    updateLiveDataRegistration(0, ViewModelFoundProviderLiveData);

                    if (ViewModelFoundProviderLiveData != null) {
                        // read ViewModel.foundProvider.getValue()
                        ViewModelFoundProvider = ViewModelFoundProviderLiveData.getValue();
                    }

                    // With no provider value yet, every read below is skipped and the views get
                    // the defaults, such as rating score 0 and null name text.
                    if (ViewModelFoundProvider != null) {
                        // read ViewModel.foundProvider.availabilityDate
                        ViewModelFoundProviderAvailabilityDate = ViewModelFoundProvider.getAvailabilityDate();
                        // read ViewModel.foundProvider.ratingScore
                        ViewModelFoundProviderRatingScore = ViewModelFoundProvider.getRatingScore();
                        // read ViewModel.foundProvider.formatSpecialties(false)
                        ViewModelFoundProviderFormatSpecialtiesFormatSpecialtiesBoolean = ViewModelFoundProvider.formatSpecialties(false);
                        // read ViewModel.foundProvider.hasVideoEhrPurpose()
                        ViewModelFoundProviderHasVideoEhrPurpose = ViewModelFoundProvider.hasVideoEhrPurpose();
                        // read ViewModel.foundProvider.reviews
                        ViewModelFoundProviderReviews = ViewModelFoundProvider.getReviews();
                        // read ViewModel.foundProvider.name
                        ViewModelFoundProviderName = ViewModelFoundProvider.getName();
                        // read ViewModel.foundProvider.imageUrl
                        ViewModelFoundProviderImageUrl = ViewModelFoundProvider.getImageUrl();
                        // read ViewModel.foundProvider.telehealth
                        ViewModelFoundProviderTelehealth = ViewModelFoundProvider.getTelehealth();
                        // read ViewModel.foundProvider.hasRatedReviews()
                        ViewModelFoundProviderHasRatedReviews = ViewModelFoundProvider.hasRatedReviews();
                        // read ViewModel.foundProvider.bookOnlineUrl
                        ViewModelFoundProviderBookOnlineUrl = ViewModelFoundProvider.getBookOnlineUrl();
                    }
                    // this first lookup's result is not used
                    seeReviews.getResources().getQuantityString(R.plurals.see_reviews, ViewModelFoundProviderRatingScore, ViewModelFoundProviderRatingScore);
                    // getQuantityString picks the see_reviews form for the rating score as a count
                    // and also formats that same number into the text. With no provider, the count
                    // is 0.
                    ratingBarJavaLangStringBigDecimalEstimated = seeReviews.getResources().getQuantityString(R.plurals.see_reviews, ViewModelFoundProviderRatingScore, ViewModelFoundProviderRatingScore);
                    if (ViewModelFoundProviderReviews != null) {
                        // read ViewModel.foundProvider.reviews.reviews
                        ViewModelFoundProviderReviewsReviews = ViewModelFoundProviderReviews.getReviews();
                        // read ViewModel.foundProvider.reviews.aggregateRatings
                        ViewModelFoundProviderReviewsAggregateRatings = ViewModelFoundProviderReviews.getAggregateRatings();
                    }
                    if (ViewModelFoundProviderName != null) {
                        // read ViewModel.foundProvider.name.fullName
                        ViewModelFoundProviderNameFullName = ViewModelFoundProviderName.getFullName();
                    }
                    if (ViewModelFoundProviderReviewsAggregateRatings != null) {
                        // read ViewModel.foundProvider.reviews.aggregateRatings.averageRating
                        ViewModelFoundProviderReviewsAggregateRatingsAverageRating = ViewModelFoundProviderReviewsAggregateRatings.getAverageRating();
                    }
                    // safeUnbox turns a missing average rating into 0f, so the rating bar gets
                    // zero rather than a null Float.
                    ViewModelFoundProviderReviewsAggregateRatingsAverageRatingJavaLangFloatBigDecimalEstimated = ViewModelDataBindingUnbox(ViewModelFoundProviderReviewsAggregateRatingsAverageRating);
                    // The boxed Float, which may be null, is passed as the format argument of
                    // rating_average.
                    ViewModelFoundProviderReviewsAggregateRatingsAverageRatingExtensionsRatingFormatEr = mboundView6.getResources().getString(R.string.rating_average, ViewModelFoundProviderReviewsAggregateRatingsAverageRating);
        }

        // Uses the same 0x7 mask as the block above, so values are computed and applied in the
        // same pass.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setAvailabilityDate(this.availableSoon, ViewModelFoundProviderAvailabilityDate);
            TextViewBindingAdapter.setText(this.erCount, ViewModelFoundProviderNameFullName);
            // The average text and the rating bar both take their visibility from hasRatedReviews,
            // while seeReviews takes its visibility from the review list.
            BindingAdapters.setVisible(this.mboundView6, ViewModelFoundProviderHasRatedReviews);
            TextViewBindingAdapter.setText(this.mboundView6, ViewModelFoundProviderReviewsAggregateRatingsAverageRatingExtensionsRatingFormatEr);
            // Visibility of the booking and video-padding views is driven by their strings, passed
            // to setVisibleIfNotEmpty, not by a separate flag.
            BindingAdapters.setVisibleIfNotEmpty(this.onlineBooking, ViewModelFoundProviderBookOnlineUrl);
            BindingAdapters.loadImageUrl(this.providerImage, ViewModelFoundProviderImageUrl);
            BindingAdapters.setVisible(this.ratingBar, ViewModelFoundProviderHasRatedReviews);
            RatingBarBindingAdapter.setRating(this.ratingBar, ViewModelFoundProviderReviewsAggregateRatingsAverageRatingJavaLangFloatBigDecimalEstimated);
            BindingAdapters.setVisibleIfHasItems(this.seeReviews, ViewModelFoundProviderReviewsReviews);
            TextViewBindingAdapter.setText(this.seeReviews, ratingBarJavaLangStringBigDecimalEstimated);
            TextViewBindingAdapter.setText(this.specialty, ViewModelFoundProviderFormatSpecialtiesFormatSpecialtiesBoolean);
            BindingAdapters.setVisibleIfNotEmpty(this.videoPadding, ViewModelFoundProviderTelehealth);
            BindingAdapters.setVisible(this.videoText, ViewModelFoundProviderHasVideoEhrPurpose);
        }
        // The listener is attached only on a full invalidation (bit 0x4), such as at construction.
        // setViewModel (0x2) and LiveData changes (0x1) leave it in place, and the callback reads
        // mViewModel at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            this.seeReviews.setOnClickListener(mCallback40);
        }
    }

    /**
     * Wraps ViewDataBinding.safeUnbox, which returns 0f for null and the float value otherwise.
     */
    private static float ViewModelDataBindingUnbox(Float value) {
        return ViewDataBinding.safeUnbox(value);
    }

    /**
     * sourceId is not checked because mCallback40, created with id 1, is the only callback.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ProviderDetailViewModel ViewModel = mViewModel;
        boolean ViewModelNereviewsJavaLangStringInt = false;

        // A click while no view model is set does nothing.
        ViewModelNereviewsJavaLangStringInt = (ViewModel) != (null);
        if (ViewModelNereviewsJavaLangStringInt) {
            ViewModel.onSeeReviewsClicked();
        }
    }
}
