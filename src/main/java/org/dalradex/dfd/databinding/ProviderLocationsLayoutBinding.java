/*
 * Base binding for the provider locations layout. It keeps the layout's two guidelines and the
 * locationList RecyclerView as public final fields, plus the bindable view model, and offers
 * static inflate and bind factories that pass R.layout.provider_locations_layout to the
 * ViewDataBinding helpers. A subclass supplies the views to the constructor and implements
 * setViewModel.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderLocationsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGutter;

  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final Guideline startGutter;

  /**
   * Stored by the subclass's setViewModel and returned by getViewModel; it is null until a model
   * is set.
   */
  @Bindable
  protected ProviderDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register.
   */
  protected ProviderLocationsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline endGutter, RecyclerView locationList,
      Guideline startGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGutter = endGutter;
    this.locationList = locationList;
    this.startGutter = startGutter;
  }

  public abstract void setViewModel(@Nullable ProviderDetailViewModel viewModel);

  @Nullable
  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Both non-deprecated inflate factories use DataBindingUtil.getDefaultComponent() as the binding
   * component.
   */
  @NonNull
  public static ProviderLocationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderLocationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProviderLocationsLayoutBinding>inflateInternal(inflater, R.layout.provider_locations_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProviderLocationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderLocationsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProviderLocationsLayoutBinding>inflateInternal(inflater, R.layout.provider_locations_layout, null, false, component);
  }

  @NonNull
  public static ProviderLocationsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderLocationsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of provider_locations_layout.
    return (ProviderLocationsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.provider_locations_layout);
  }
}
