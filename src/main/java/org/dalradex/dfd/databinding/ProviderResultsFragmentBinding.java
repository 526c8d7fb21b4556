/*
 * Declares the view fields and static factories for the provider_results_fragment layout, and
 * leaves the binding of the view model to a subclass. The constructor passes the root and the
 * count of observed fields to ViewDataBinding and stores the views it is given; the subclass
 * decides which view arrives in which argument. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default component and delegate to the deprecated overloads. Those
 * overloads inflate or bind the layout resource and cast the result to this type.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.kyruus.ProviderResultsViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderResultsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout backIcon;
    @NonNull
    public final ImageView backIconImage;
    @NonNull
    public final TextView emptyBody;
    @NonNull
    public final TextView emptyTitle;
    @NonNull
    public final Guideline endGutter;
    @NonNull
    public final View fakeToolbar;
    @NonNull
    public final TextView filterLink;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final RecyclerView providerList;
    @NonNull
    public final LinearLayout searchErrorState;
    @NonNull
    public final LinearLayout searchParameters;
    @NonNull
    public final Guideline startGutter;
    @NonNull
    public final View toolbarPadding;
    /**
     * Holds the view model last passed to setViewModel, which may be null; the subclass's binding
     * pass and click handling read it from here.
     */
    @Bindable
    protected ProviderResultsViewModel mViewModel;

    protected ProviderResultsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout backIcon
        , ImageView backIconImage
        , TextView emptyBody
        , TextView emptyTitle
        , Guideline endGutter
        , View fakeToolbar
        , TextView filterLink
        , ProgressBar progressBar2
        , RecyclerView providerList
        , LinearLayout searchErrorState
        , LinearLayout searchParameters
        , Guideline startGutter
        , View toolbarPadding
    ) {
        // The local field count tells the base class how many observable fields the subclass may
        // register listeners on.
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.backIconImage = backIconImage;
        this.emptyBody = emptyBody;
        this.emptyTitle = emptyTitle;
        this.endGutter = endGutter;
        this.fakeToolbar = fakeToolbar;
        this.filterLink = filterLink;
        this.progressBar2 = progressBar2;
        this.providerList = providerList;
        this.searchErrorState = searchErrorState;
        this.searchParameters = searchParameters;
        this.startGutter = startGutter;
        this.toolbarPadding = toolbarPadding;
    }
    /**
     * The implementation in this document stores the model, sets a dirty bit and requests a
     * rebind, so views update on a later pass rather than during this call.
     */
    public abstract void setViewModel(@Nullable ProviderResultsViewModel ViewModel);
    @Nullable
    public ProviderResultsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ProviderResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters for the inflated view and, when attachToRoot is true,
        // becomes its parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProviderResultsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned view is detached and gets no layout parameters
        // from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProviderResultsFragmentBinding bind(@NonNull View view) {
        // The view must be the root of a view hierarchy inflated from provider_results_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProviderResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ProviderResultsFragmentBinding)ViewDataBinding.<ProviderResultsFragmentBinding>inflateInternal(inflater, R.layout.provider_results_fragment, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ProviderResultsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ProviderResultsFragmentBinding)ViewDataBinding.<ProviderResultsFragmentBinding>inflateInternal(inflater, R.layout.provider_results_fragment, null, false, component);
    }
    @Deprecated
    public static ProviderResultsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind uses the layout id to choose the binding class for the
        // view; the cast then narrows the result to this type.
        return (ProviderResultsFragmentBinding)bind(component, view, R.layout.provider_results_fragment);
    }
}
