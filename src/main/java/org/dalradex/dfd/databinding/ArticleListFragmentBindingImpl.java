/*
 * Binds the article list screen to its view model. Five LiveData sources each own one bit of
 * mDirtyFlags: categories, read-article ids, the subscribe flag, the authenticated flag and the
 * filtered articles. Two more bits mark a new view model and a full invalidation. A change sets
 * its bit and triggers a rebind. executeBindings then clears the flags, rereads only the groups
 * whose mask overlaps them, re-registers each LiveData it reads, and pushes the values into the
 * two recycler views and into the visibility of the subscribe banner and the dismiss icon. Two
 * click callbacks send taps to the view model current at tap time.
 */
package org.dalradex.dfd.databinding;

import org.dalradex.dfd.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.syladex.scldata.data.model.Article;

import java.util.List;
import java.util.Set;

import org.dalradex.dfd.generated.callback.ClickCallback;
import org.dalradex.dfd.ui.article.ArticleCategory;
import org.dalradex.dfd.ui.article.ArticleListBindingAdapter;
import org.dalradex.dfd.ui.article.ArticleListViewModel;
import org.dalradex.dfd.ui.article.ArticleSelection;
import org.dalradex.dfd.ui.binding.BindingAdapters;
import org.dalradex.sclmychart.R;

public class ArticleListFragmentBindingImpl extends ArticleListFragmentBinding implements ClickCallback.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Id-only views take slots 5 to 8, after the five tagged views in slots 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.main_layout, 5);
        sViewsWithIds.put(R.id.leftGutter, 6);
        sViewsWithIds.put(R.id.rightGutter, 7);
        sViewsWithIds.put(R.id.news_icon, 8);
    }

    @NonNull
    private final CoordinatorLayout mboundView0;

    /**
     * Source id 2, attached to the dismiss icon.
     */
    @NonNull
    private final View.OnClickListener mCallback100;

    /**
     * Source id 1, attached to the subscribe banner.
     */
    @NonNull
    private final View.OnClickListener mCallback99;

    // OnClickListener Callback
    @Override
    public final void _internalCallbackOnClick(final int sourceId, @NonNull final View callbackArg) {
        // The model is read on each tap, and with none set the tap is ignored; sourceId picks the
        // action, 2 from the dismiss icon and 1 from the subscribe banner.
        @Nullable final ArticleListViewModel viewModel = mViewModel;
        switch(sourceId) {
            case 2: {

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onDismissClick();
                }
                break;
            }
            case 1: {

                final boolean viewModelNotNull = (viewModel != null);
                if (viewModelNotNull) {
                    viewModel.onSubscribeClick();
                }
            }
        }
    }

    public ArticleListFragmentBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // Nine slots in all: root, topics, subscribe banner, dismiss icon and blog list, then the
        // four id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ArticleListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five local fields match the five LiveData slots, numbered as in onFieldChange.
        super(bindingComponent, root, 5
            , (RecyclerView) bindings[4]
            , (ImageView) bindings[3]
            , (Guideline) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[2]
            , (Guideline) bindings[7]
            , (RecyclerView) bindings[1]
            );
        this.blogList.setTag(null);
        this.dismissIcon.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsLetterSubscribe.setTag(null);
        this.topics.setTag(null);
        setRootTag(root);
        // listeners
        mCallback100 = new ClickCallback(this, 2);
        mCallback99 = new ClickCallback(this, 1);
        // Leaves only the 0x40 bit set, so the first pass reads every group and attaches both
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 falls inside every group mask (0x61, 0x72, 0x64, 0x68) and the listener
                // check, so this rebinds every view.
                mDirtyFlags = 0x40L;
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
        // Unknown variable ids return false and leave the binding unchanged.
        boolean variableSet = true;
        // 21 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            setViewModel((ArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ArticleListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is also in every group mask, so a new model refetches all five LiveData
            // objects and moves each observer onto them.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; each
        // handler marks its own bit, and returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCategories((LiveData<List<ArticleCategory>>) object, fieldId);
            case 1 :
                return onChangeViewModelReadArticles((LiveData<Set<java.lang.String>>) object, fieldId);
            case 2 :
                return onChangeViewModelShouldShowSubscribe((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAuthenticated((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelFilteredArticles((LiveData<List<Article>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCategories(LiveData<List<ArticleCategory>> ViewModelCategories, int fieldId) {
        // Field id 0 means the value changed; bit 0x1 reaches only the categories group, mask
        // 0x61.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelReadArticles(LiveData<Set<java.lang.String>> ViewModelReadArticles, int fieldId) {
        // Bit 0x2 selects the 0x72 group, which also reloads the filtered articles and selection,
        // because all three feed one adapter call.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowSubscribe(MutableLiveData<java.lang.Boolean> ViewModelShouldShowSubscribe, int fieldId) {
        // Bit 0x4 reaches only the subscribe-banner group, mask 0x64.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAuthenticated(MutableLiveData<java.lang.Boolean> ViewModelAuthenticated, int fieldId) {
        // Bit 0x8 reaches only the dismiss-icon group, mask 0x68.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFilteredArticles(LiveData<List<Article>> ViewModelFilteredArticles, int fieldId) {
        // Bit 0x10 shares the 0x72 group with the read-article ids.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set during this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ArticleCategory> viewModelCategoriesGetValue = null;
        Set<java.lang.String> viewModelReadArticlesGetValue = null;
        LiveData<Set<java.lang.String>> viewModelReadArticles = null;
        java.lang.Boolean viewModelAuthenticatedGetValue = null;
        List<Article> viewModelFilteredArticlesGetValue = null;
        ArticleSelection viewModelSelection = null;
        ArticleListViewModel viewModel = mViewModel;
        LiveData<java.lang.Boolean> viewModelAuthenticated = null;
        LiveData<List<Article>> viewModelFilteredArticles = null;
        java.lang.Boolean viewModelShouldShowSubscribeGetValue = null;
        boolean shouldShowSubscribe = false;
        LiveData<List<ArticleCategory>> viewModelCategories = null;
        boolean authenticated = false;
        LiveData<java.lang.Boolean> viewModelShouldShowSubscribe = null;
        // 0x7f is the union of all seven bits; a pass with no bit set reads nothing and binds
        // nothing.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x61 means categories changed, a new view model was set, or everything was
            // invalidated.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categories
                        viewModelCategories = viewModel.getCategories();
                    }


                    updateLiveDataRegistration(0, viewModelCategories);


                    if (viewModelCategories != null) {
                        // read viewModel.categories.getValue()
                        viewModelCategoriesGetValue = viewModelCategories.getValue();
                    }
            }
            // Mask 0x72 means read articles (0x2) or filtered articles (0x10) changed, or bit 0x20
            // or 0x40 is set; selection is read here as a plain value that is not observed, so it
            // refreshes only when this group runs.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.readArticles
                        viewModelReadArticles = viewModel.getReadArticles();
                        // read viewModel.selection
                        viewModelSelection = viewModel.getSelection();
                        // read viewModel.filteredArticles
                        viewModelFilteredArticles = viewModel.getFilteredArticles();
                    }


                    // Slots 1 and 4 are registered together because both values come from the same
                    // model read.
                    updateLiveDataRegistration(1, viewModelReadArticles);
                    updateLiveDataRegistration(4, viewModelFilteredArticles);


                    if (viewModelReadArticles != null) {
                        // read viewModel.readArticles.getValue()
                        viewModelReadArticlesGetValue = viewModelReadArticles.getValue();
                    }
                    if (viewModelFilteredArticles != null) {
                        // read viewModel.filteredArticles.getValue()
                        viewModelFilteredArticlesGetValue = viewModelFilteredArticles.getValue();
                    }
            }
            // Mask 0x64 covers the subscribe flag, a new view model, or a full invalidation.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowSubscribe
                        viewModelShouldShowSubscribe = viewModel.getShouldShowSubscribe();
                    }


                    updateLiveDataRegistration(2, viewModelShouldShowSubscribe);


                    // A missing LiveData or missing value leaves the Boolean null, and safeUnbox
                    // then turns null into false, so the banner visibility gets false.
                    if (viewModelShouldShowSubscribe != null) {
                        // read viewModel.shouldShowSubscribe.getValue()
                        viewModelShouldShowSubscribeGetValue = viewModelShouldShowSubscribe.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.shouldShowSubscribe.getValue())
                    shouldShowSubscribe = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShouldShowSubscribeGetValue);
            }
            // Mask 0x68 covers the authenticated flag, a new view model, or a full invalidation.
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.authenticated
                        viewModelAuthenticated = viewModel.getAuthenticated();
                    }


                    updateLiveDataRegistration(3, viewModelAuthenticated);


                    // As with the subscribe flag, a null here unboxes to false.
                    if (viewModelAuthenticated != null) {
                        // read viewModel.authenticated.getValue()
                        viewModelAuthenticatedGetValue = viewModelAuthenticated.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.authenticated.getValue())
                    authenticated = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAuthenticatedGetValue);
            }
        }
        // Worked case: filtered articles emit, so bit 0x10 is set. 0x10 & 0x72 is nonzero, so the
        // list adapter gets the new list with the last selection and read set. 0x10 misses 0x40,
        // 0x68, 0x64 and 0x61, so the other views stay as they are.
        if ((dirtyFlags & 0x72L) != 0) {

            ArticleListBindingAdapter.bindArticles(this.blogList, viewModelFilteredArticlesGetValue, viewModelSelection, viewModelReadArticlesGetValue);
        }
        // Listeners are attached only on a full invalidation; the callbacks look up the model
        // themselves, so a new model needs no reattach.
        if ((dirtyFlags & 0x40L) != 0) {

            this.dismissIcon.setOnClickListener(mCallback100);
            this.newsLetterSubscribe.setOnClickListener(mCallback99);
        }
        // The dismiss icon's visibility follows the authenticated flag.
        if ((dirtyFlags & 0x68L) != 0) {

            BindingAdapters.setVisible(this.dismissIcon, authenticated);
        }
        // The subscribe banner's visibility follows the subscribe flag.
        if ((dirtyFlags & 0x64L) != 0) {

            BindingAdapters.setVisible(this.newsLetterSubscribe, shouldShowSubscribe);
        }
        // The topics recycler gets the category list, which is null when the model or its value is
        // missing.
        if ((dirtyFlags & 0x61L) != 0) {

            BindingAdapters.setCategories(this.topics, viewModelCategoriesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.categories
        flag 1 (0x2L): viewModel.readArticles
        flag 2 (0x4L): viewModel.shouldShowSubscribe
        flag 3 (0x8L): viewModel.authenticated
        flag 4 (0x10L): viewModel.filteredArticles
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
