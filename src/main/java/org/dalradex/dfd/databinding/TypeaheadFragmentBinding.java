/*
 * Typed access to the typeahead_fragment layout: a provider search text field, a suggestion
 * RecyclerView inside a NestedScrollView, and guideline gutters, plus a bindable
 * ProviderSearchViewModel. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or bind with R.layout.typeahead_fragment, using
 * DataBindingUtil's default component when none is given. setViewModel is abstract, and
 * getViewModel returns whatever mViewModel last held.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel;
import org.dalradex.sclmychart.R;

public abstract class TypeaheadFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGutter;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout providerLayout;

  @NonNull
  public final TextView providerPrompt;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final Guideline startGutter;

  @NonNull
  public final RecyclerView suggestionList;

  @NonNull
  public final TextInputEditText textViewProvider;

  /**
   * Written only by subclasses and null until a view model is set; getViewModel hands back this
   * field as is.
   */
  @Bindable
  protected ProviderSearchViewModel mViewModel;

  /**
   * Receives the views a subclass located in the inflated hierarchy and keeps them in final
   * fields. _localFieldCount is passed straight to the base class.
   */
  protected TypeaheadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline endGutter, NestedScrollView nestedScrollView, TextInputLayout providerLayout,
      TextView providerPrompt, ConstraintLayout rootConstraintLayout, Guideline startGutter,
      RecyclerView suggestionList, TextInputEditText textViewProvider) {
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

  public abstract void setViewModel(@Nullable ProviderSearchViewModel viewModel);

  @Nullable
  public ProviderSearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the new hierarchy is added to root or root only supplies its
   * layout parameters.
   */
  @NonNull
  public static TypeaheadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TypeaheadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TypeaheadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TypeaheadFragmentBinding>inflateInternal(inflater, R.layout.typeahead_fragment, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so nothing is attached and the caller places getRoot() itself.
   */
  @NonNull
  @Deprecated
  public static TypeaheadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TypeaheadFragmentBinding>inflateInternal(inflater, R.layout.typeahead_fragment, null, false, component);
  }

  public static TypeaheadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view is the root of a typeahead_fragment hierarchy.
   */
  @Deprecated
  public static TypeaheadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (TypeaheadFragmentBinding)bind(component, view, R.layout.typeahead_fragment);
  }
}
