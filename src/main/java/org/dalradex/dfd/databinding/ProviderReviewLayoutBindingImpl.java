/*
 * Pushes ProviderDetailViewModel data into the provider review views. It observes three LiveData
 * values of the view model (the subrating list, the review list and the found provider) in local
 * slots 0 to 2, and records what changed as bits in mDirtyFlags. setViewModel, invalidateAll and
 * the LiveData callbacks only set bits and request a rebind; executeBindings later takes and
 * clears the bits, re-reads only the affected LiveData, re-registers their observers and updates
 * only the views that depend on them. After construction, mDirtyFlags is read and written only
 * inside synchronized(this).
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.RatingBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syladex.scldata.data.model.AggregateRatings;
import com.syladex.scldata.data.model.Provider;
import com.syladex.scldata.data.model.Reviews;

import java.util.List;

import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public class ProviderReviewLayoutBindingImpl extends ProviderReviewLayoutBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id: the start and end guidelines go to slots 7 and 8, which the private
     * constructor casts back to Guideline.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 subrating list, 0x2 review list, 0x4 found provider, 0x8 view model, 0x10 full
     * invalidation. Starts as -1 (all bits set), but the constructor's invalidateAll overwrites it
     * with 0x10.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startGutter, 7);
        sViewsWithIds.put(R.id.endGutter, 8);
    }

    public ProviderReviewLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects nine views (the root plus eight children) from root's hierarchy into an array
        // indexed by slot, then delegates.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ProviderReviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots onFieldChange handles. Slots are 0 root, 1 rating bar,
        // 2 average text, 3 counts text, 4 facet list, 5 label, 6 review list, 7 start guideline,
        // 8 end guideline; the super constructor takes them in its own parameter order, not slot
        // order.
        super(bindingComponent, root, 3
                , (Guideline) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (AppCompatRatingBar) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[5]
                , (RecyclerView) bindings[6]
                , (Guideline) bindings[7]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags on the bound views once they have been found; the guidelines are skipped
        // because they were found by id.
        this.mboundView0.setTag(null);
        this.ratingAndReviewCounts.setTag(null);
        this.ratingAverage.setTag(null);
        this.ratingBar.setTag(null);
        this.reviewFacetList.setTag(null);
        this.reviewLabel.setTag(null);
        this.reviewList.setTag(null);
        // Tags the root with this binding so a later lookup from the root view can return it.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 is in every mask in executeBindings (0x19, 0x1a,
                // 0x1c), so this bit alone makes all three groups refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is recorded but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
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
        synchronized(this) {
            // 0x8 is in all three masks, so a new view model re-reads and re-registers all three
            // LiveData, replacing observers of the old model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of the updateLiveDataRegistration calls in
        // executeBindings; returning true marks the binding dirty so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubratingList((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelReviewList((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelFoundProvider((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubratingList(LiveData ViewModelSubratingList, int fieldId) {
        // LiveData reports each change as BR._all, so any update of the subrating list sets bit
        // 0x1; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReviewList(LiveData ViewModelReviewList, int fieldId) {
        // Same rule for the review list, bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFoundProvider(LiveData<Provider> ViewModelFoundProvider, int fieldId) {
        // Same rule for the found provider, bit 0x4.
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
            // Reading and zeroing the flags in one locked step means a change arriving mid-bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Float viewModelFoundProviderReviewsAggregateRatingsOverallRating = null;
        String ratingAverageAndroidStringRatingAverageViewModelFoundProviderReviewsAggregateRatingsOverallRating = null;
        String viewModelFoundProviderReviewsBasicReviewsLabel = null;
        float viewModelFoundProviderReviewsAggregateRatingsOverallRatingJavaLangObjectNullableAndroidDatabindingInverseMethodsNullableUnboxing = 0.0f;
        AggregateRatings viewModelFoundProviderReviewsAggregateRatings = null;
        Reviews viewModelFoundProviderReviews = null;
        LiveData viewModelSubratingList2 = null;
        List viewModelSubratingListGetValueViewModelSubratingList = null;
        LiveData viewModelReviewList2 = null;
        List viewModelReviewListGetValue = null;
        LiveData<Provider> viewModelFoundProvider2 = null;
        Provider viewModelFoundProviderGetValue = null;
        // Read once so every group below works from the same view model.
        ProviderDetailViewModel viewModel5 = mViewModel;

        // 0x1f is the union of all five bits, so this gate skips only when nothing changed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = 0x10 | 0x08 | 0x01: refresh the subrating list on full invalidation, a new
            // view model, or a change in that list.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel5 != null) {
                    // read viewModel.getSubratingList()
                    viewModelSubratingList2 = viewModel5.getSubratingList();
                }
                // Registering a null LiveData, as when the view model is null, drops the slot-0
                // observer; a non-null one is observed so its later changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelSubratingList2);


                if (viewModelSubratingList2 != null) {
                    // read viewModel.subratingList.getValue()
                    viewModelSubratingListGetValueViewModelSubratingList = (List) viewModelSubratingList2.getValue();
                }
            }
            // 0x1a = 0x10 | 0x08 | 0x02, the same rule for the review list in slot 1.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel5 != null) {
                    // read viewModel.getReviewList()
                    viewModelReviewList2 = viewModel5.getReviewList();
                }
                updateLiveDataRegistration(1, viewModelReviewList2);


                if (viewModelReviewList2 != null) {
                    // read viewModel.reviewList.getValue()
                    viewModelReviewListGetValue = (List) viewModelReviewList2.getValue();
                }
            }
            // 0x1c = 0x10 | 0x08 | 0x04 for the found provider in slot 2; this group feeds the
            // counts text, average text, rating bar and review label.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel5 != null) {
                    // read viewModel.getFoundProvider()
                    viewModelFoundProvider2 = viewModel5.getFoundProvider();
                }
                updateLiveDataRegistration(2, viewModelFoundProvider2);


                if (viewModelFoundProvider2 != null) {
                    // read viewModel.foundProvider.getValue()
                    viewModelFoundProviderGetValue = viewModelFoundProvider2.getValue();
                }


                // Each step of the provider, reviews and aggregate ratings chain stops at null and
                // leaves later values null; e.g. a provider whose getReviews() is null still
                // yields its reviews label but a null rating.
                if (viewModelFoundProviderGetValue != null) {
                    // read viewModel.foundProvider.getValue().getReviewsLabel()
                    viewModelFoundProviderReviewsBasicReviewsLabel = viewModelFoundProviderGetValue.getReviewsLabel();
                    // read viewModel.foundProvider.getValue().getReviews()
                    viewModelFoundProviderReviews = viewModelFoundProviderGetValue.getReviews();
                }
                if (viewModelFoundProviderReviews != null) {
                    // read viewModel.foundProvider.getValue().getReviews().getAggregateRatings()
                    viewModelFoundProviderReviewsAggregateRatings = viewModelFoundProviderReviews.getAggregateRatings();
                }

                // getAverageRating feeds both the formatted average text and the rating bar value
                // below.
                if (viewModelFoundProviderReviewsAggregateRatings != null) {
                    // read viewModel.foundProvider.getValue().getReviews().getAggregateRatings().getAverageRating()
                    viewModelFoundProviderReviewsAggregateRatingsOverallRating = viewModelFoundProviderReviewsAggregateRatings.getAverageRating();
                }


                    // read (R.string.rating_average).format(overallRating)
                    ratingAverageAndroidStringRatingAverageViewModelFoundProviderReviewsAggregateRatingsOverallRating = ratingAverage.getResources().getString(R.string.rating_average,viewModelFoundProviderReviewsAggregateRatingsOverallRating);
                // a missing rating is unboxed as 0
                viewModelFoundProviderReviewsAggregateRatingsOverallRatingJavaLangObjectNullableAndroidDatabindingInverseMethodsNullableUnboxing = ViewDataBinding.safeUnbox(viewModelFoundProviderReviewsAggregateRatingsOverallRating);
            }
        }
        // Views are written only after all reads and under the same masks, so a group's views
        // change only when one of its bits was set.
        if ((dirtyFlags & 0x1cL) != 0) {

            // Receives the whole provider, which may be null, and leaves count formatting to
            // BindingAdapters.
            BindingAdapters.setRatingAndReviewCounts(this.ratingAndReviewCounts, viewModelFoundProviderGetValue);
            TextViewBindingAdapter.setText(this.ratingAverage, ratingAverageAndroidStringRatingAverageViewModelFoundProviderReviewsAggregateRatingsOverallRating);
            RatingBarBindingAdapter.setRating(this.ratingBar, viewModelFoundProviderReviewsAggregateRatingsOverallRatingJavaLangObjectNullableAndroidDatabindingInverseMethodsNullableUnboxing);
            BindingAdapters.setReviewLabel(this.reviewLabel, viewModelFoundProviderReviewsBasicReviewsLabel);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The subrating list value may be null when the view model or its LiveData is missing.
            BindingAdapters.setItems(this.reviewFacetList, viewModelSubratingListGetValueViewModelSubratingList);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Same for the review list; null when the view model or its LiveData is missing.
            BindingAdapters.setItems(this.reviewList, viewModelReviewListGetValue);
        }
    }

}
