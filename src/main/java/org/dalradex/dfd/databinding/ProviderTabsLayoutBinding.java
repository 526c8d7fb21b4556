/*
 * Gives typed access to the views of the provider_tabs_layout layout (the five tab labels, the row
 * holding them and the horizontal scroll view) and to the ProviderDetailViewModel bound to them.
 * The static inflate overloads create the layout, and bind attaches to a view already inflated
 * from it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * instead. setViewModel is left abstract, and getViewModel returns whatever mViewModel holds.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;

public abstract class ProviderTabsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView aboutTab;

  @NonNull
  public final TextView expertiseTab;

  @NonNull
  public final TextView insuranceTab;

  @NonNull
  public final TextView locationTab;

  @NonNull
  public final TextView reviewTab;

  @NonNull
  public final LinearLayoutCompat tabsLayout;

  @NonNull
  public final HorizontalScrollView tabsScroll;

  /**
   * Null until assigned, and returned as is by getViewModel.
   */
  protected ProviderDetailViewModel mViewModel;

  /**
   * Stores each view reference exactly as passed. _localFieldCount goes to ViewDataBinding, which
   * uses it to size its slots for observed fields.
   */
  protected ProviderTabsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutTab, TextView expertiseTab, TextView insuranceTab, TextView locationTab,
      TextView reviewTab, LinearLayoutCompat tabsLayout, HorizontalScrollView tabsScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutTab = aboutTab;
    this.expertiseTab = expertiseTab;
    this.insuranceTab = insuranceTab;
    this.locationTab = locationTab;
    this.reviewTab = reviewTab;
    this.tabsLayout = tabsLayout;
    this.tabsScroll = tabsScroll;
  }

  public abstract void setViewModel(@Nullable ProviderDetailViewModel viewModel);

  @Nullable
  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProviderTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProviderTabsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates provider_tabs_layout, attaching it to root only when attachToRoot
    // is true, and returns the binding for the inflated root.
    return ViewDataBinding.<ProviderTabsLayoutBinding>inflateInternal(inflater, org.dalradex.sclmychart.R.layout.provider_tabs_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProviderTabsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is not attached to any
    // parent.
    return ViewDataBinding.<ProviderTabsLayoutBinding>inflateInternal(inflater, org.dalradex.sclmychart.R.layout.provider_tabs_layout, null, false, component);
  }

  public static ProviderTabsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderTabsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for provider_tabs_layout on view and casts the result to this type.
    return (ProviderTabsLayoutBinding)bind(component, view, org.dalradex.sclmychart.R.layout.provider_tabs_layout);
  }
}
