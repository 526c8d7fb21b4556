/*
 * Declares the binding type for the placeholder layout: one public view, the searchParameters row,
 * plus the nullable view model that a subclass binds. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated component
 * overloads. Those overloads inflate or bind provider_results_placeholder and cast the result.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.kyruus.ProviderResultsViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderResultsPlaceholderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout searchParameters;
    /**
     * Uses the same view model type as the results fragment binding; only a subclass's
     * setViewModel writes it.
     */
    @Bindable
    protected ProviderResultsViewModel mViewModel;

    protected ProviderResultsPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout searchParameters
    ) {
        // The count of observable fields comes from the subclass, which in this document observes
        // three LiveData values.
        super(_bindingComponent, _root, _localFieldCount);
        this.searchParameters = searchParameters;
    }
    public abstract void setViewModel(@Nullable ProviderResultsViewModel ViewModel);
    @Nullable
    public ProviderResultsViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ProviderResultsPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProviderResultsPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProviderResultsPlaceholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProviderResultsPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root gives the inflated layout its layout parameters; with attachToRoot true,
        // the view is also added to it.
        return (ProviderResultsPlaceholderBinding)ViewDataBinding.<ProviderResultsPlaceholderBinding>inflateInternal(inflater, R.layout.provider_results_placeholder, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ProviderResultsPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ProviderResultsPlaceholderBinding)ViewDataBinding.<ProviderResultsPlaceholderBinding>inflateInternal(inflater, R.layout.provider_results_placeholder, null, false, component);
    }
    @Deprecated
    public static ProviderResultsPlaceholderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose the binding class for an existing view
        // inflated from this layout.
        return (ProviderResultsPlaceholderBinding)bind(component, view, R.layout.provider_results_placeholder);
    }
}
