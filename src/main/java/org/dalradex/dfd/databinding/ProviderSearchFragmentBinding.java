/*
 * Holds typed references to the views of the provider search layout: a search button, three
 * TextInputLayouts, three prompt text views, three input fields (two TextInputEditText and one
 * MaterialAutoCompleteTextView), a NestedScrollView, a ConstraintLayout container and two
 * guidelines. It also carries the ProviderSearchViewModel bound to the layout, whose setter is
 * left abstract. Every static inflate and bind overload ends in a ViewDataBinding call keyed on
 * R.layout.provider_search_fragment, and the overloads without a component argument pass
 * DataBindingUtil's default component.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.dalradex.dfd.ui.kyruus.ProviderSearchViewModel;
import org.dalradex.sclmychart.R;

/**
 * Abstract so that a subclass can implement setViewModel; the view fields are final and set once
 * in the constructor, so they stay valid for the life of the binding.
 */
public abstract class ProviderSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final Guideline endGutter;

  @NonNull
  public final TextInputLayout insuranceLayout;

  @NonNull
  public final TextView insurancePrompt;

  @NonNull
  public final TextInputLayout locationLayout;

  @NonNull
  public final TextView locationPrompt;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputLayout providerLayout;

  @NonNull
  public final TextView providerPrompt;

  @NonNull
  public final ConstraintLayout providerSearchContainer;

  @NonNull
  public final Guideline startGutter;

  @NonNull
  public final MaterialAutoCompleteTextView textViewInsurance;

  @NonNull
  public final TextInputEditText textViewLocation;

  @NonNull
  public final TextInputEditText textViewProvider;

  // Variable Stubs
  @Bindable
  protected ProviderSearchViewModel mViewModel;

  // Methods
  protected ProviderSearchFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnSearch, Guideline endGutter,
      TextInputLayout insuranceLayout, TextView insurancePrompt, TextInputLayout locationLayout,
      TextView locationPrompt, NestedScrollView nestedScrollView, TextInputLayout providerLayout,
      TextView providerPrompt, ConstraintLayout providerSearchContainer, Guideline startGutter,
      MaterialAutoCompleteTextView textViewInsurance, TextInputEditText textViewLocation,
      TextInputEditText textViewProvider) {
    // Each view is assigned from the matching parameter, so the subclass must pass views in
    // exactly this parameter order; _localFieldCount is how many observable slots the subclass
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.endGutter = endGutter;
    this.insuranceLayout = insuranceLayout;
    this.insurancePrompt = insurancePrompt;
    this.locationLayout = locationLayout;
    this.locationPrompt = locationPrompt;
    this.nestedScrollView = nestedScrollView;
    this.providerLayout = providerLayout;
    this.providerPrompt = providerPrompt;
    this.providerSearchContainer = providerSearchContainer;
    this.startGutter = startGutter;
    this.textViewInsurance = textViewInsurance;
    this.textViewLocation = textViewLocation;
    this.textViewProvider = textViewProvider;
  }

  /**
   * Abstract here; getViewModel only reflects a model once an implementation writes it to
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable ProviderSearchViewModel viewModel);

  @Nullable
  public ProviderSearchViewModel getViewModel() {
    // Null until a model has been stored in mViewModel.
    return mViewModel;
  }

  @NonNull
  public static ProviderSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it; the cast
    // assumes that binding is this class or a subclass.
    return ((ProviderSearchFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_search_fragment, root, attachToRoot, component));
  }

  @NonNull
  public static ProviderSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProviderSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view has no parent until the caller
    // adds it.
    return ((ProviderSearchFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.provider_search_fragment, null, false, component));
  }

  public static ProviderSearchFragmentBinding bind(@NonNull View view) {
    // Attaches to an already inflated root of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the inherited static ViewDataBinding.bind with this layout's id; the cast holds only
    // for a view inflated from provider_search_fragment.
    return (ProviderSearchFragmentBinding)bind(component, view, R.layout.provider_search_fragment);
  }
}
