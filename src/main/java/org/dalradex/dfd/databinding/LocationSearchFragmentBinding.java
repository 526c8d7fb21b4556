/*
 * Declares the public view of the location search screen: eight view fields and one bindable
 * ProviderSearchViewModel. The implementing class supplies setViewModel, while getViewModel
 * returns the stored value. The static inflate and bind helpers inflate location_search_fragment,
 * or attach to a view already built from it, and return this type. The overloads without a
 * component use the default DataBindingComponent.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel;
import org.dalradex.sclmychart.R;

public abstract class LocationSearchFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGutter;
    /**
     * This is the root of the layout, and the nested scroll holds the form and the suggestion
     * list.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout providerLayout;
    @NonNull
    public final android.widget.TextView providerPrompt;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGutter;
    /**
     * Receives the view model's city suggestion list.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView suggestionList;
    /**
     * The search field. Its text is bound both ways to the view model's search text and has a
     * clear action attached.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText textViewProvider;
    /**
     * Stays null until setViewModel is called. While it is null, the bound views get null values
     * and user input does not reach any model.
     */
    @Bindable
    protected ProviderSearchViewModel mViewModel;
    /**
     * Views come in already resolved, and each one is stored in its public final field, so they
     * never change once the binding is built.
     */
    protected LocationSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline endGutter
        , androidx.core.widget.NestedScrollView nestedScrollView
        , com.google.android.material.textfield.TextInputLayout providerLayout
        , android.widget.TextView providerPrompt
        , androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout
        , androidx.constraintlayout.widget.Guideline startGutter
        , androidx.recyclerview.widget.RecyclerView suggestionList
        , com.google.android.material.textfield.TextInputEditText textViewProvider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGutter = endGutter;
        this.nestedScrollView = nestedScrollView;
        this.providerLayout = providerLayout;
        this.providerPrompt = providerPrompt;
        this.rootConstraintLayout = rootConstraintLayout;
        this.startGutter = startGutter;
        this.suggestionList = suggestionList;
        this.textViewProvider = textViewProvider;
    }
    /**
     * Implementations store the model, which leads to its LiveData being observed again on the
     * next rebind.
     */
    public abstract void setViewModel(@Nullable ProviderSearchViewModel ViewModel);
    @Nullable
    public ProviderSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LocationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the inflated tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.location_search_fragment and returns the binding that the library
        // builds for that layout.
        return androidx.databinding.ViewDataBinding.<LocationSearchFragmentBinding>inflateInternal(inflater, R.layout.location_search_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<LocationSearchFragmentBinding>inflateInternal(inflater, R.layout.location_search_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static LocationSearchFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationSearchFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds for views that came from location_search_fragment.
        return (LocationSearchFragmentBinding)bind(bindingComponent, view, R.layout.location_search_fragment);
    }
}
