/*
 * Exposes typed references to each view with an id in the environment_picker_fragment layout, plus
 * one bindable EnvironmentPickerViewModel. The views include section titles, title/value text
 * pairs, two MaterialAutoCompleteTextView fields with their TextInputLayouts, buttons and a scroll
 * container. A caller creates the binding through the inflate overloads, which load the layout
 * through ViewDataBinding.inflateInternal, or wraps an inflated view with bind. Either way the
 * views reach this class through the protected constructor, already cast to their types. The view
 * model goes in through the abstract setViewModel and comes back out through getViewModel.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import org.dalradex.dfd.ui.environmentPicker.EnvironmentPickerViewModel;
import org.dalradex.sclmychart.R;

public abstract class EnvironmentPickerFragmentBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast; the same holds for
   * extraFunctionalitySectionDivider.
   */
  @NonNull
  public final View appInfoSectionDivider;

  @NonNull
  public final TextView appInfoSectionTitle;

  @NonNull
  public final TextView appVersionCodeTitle;

  @NonNull
  public final TextView appVersionCodeValue;

  @NonNull
  public final TextView appVersionNameTitle;

  @NonNull
  public final TextView appVersionNameValue;

  @NonNull
  public final TextView applicationIdTitle;

  @NonNull
  public final TextView applicationIdValue;

  @NonNull
  public final TextView buildIdentifierTitle;

  @NonNull
  public final TextView buildIdentifierValue;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView currentEnvironmentBaseUrlTitle;

  @NonNull
  public final TextView currentEnvironmentBaseUrlValue;

  @NonNull
  public final MaterialAutoCompleteTextView environmentSwitcher;

  @NonNull
  public final TextInputLayout environmentSwitcherInputLayout;

  @NonNull
  public final View extraFunctionalitySectionDivider;

  @NonNull
  public final MaterialButton forceCrashCta;

  @NonNull
  public final MaterialAutoCompleteTextView kyruusSwitcher;

  @NonNull
  public final TextInputLayout kyruusSwitcherInputLayout;

  @NonNull
  public final TextView miscellaneousSectionTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FloatingActionButton restartFab;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  /**
   * A ConstraintLayout Flow helper is a virtual layout that positions the views it references and
   * draws nothing itself.
   */
  @NonNull
  public final Flow screenFlow;

  @NonNull
  public final TextView selectedEnvironmentInfoTitle;

  @Bindable
  protected EnvironmentPickerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * remaining parameters are the views in field order and are stored as given, with no checks.
   */
  protected EnvironmentPickerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View appInfoSectionDivider, TextView appInfoSectionTitle,
      TextView appVersionCodeTitle, TextView appVersionCodeValue, TextView appVersionNameTitle,
      TextView appVersionNameValue, TextView applicationIdTitle, TextView applicationIdValue,
      TextView buildIdentifierTitle, TextView buildIdentifierValue,
      CoordinatorLayout coordinatorLayout, TextView currentEnvironmentBaseUrlTitle,
      TextView currentEnvironmentBaseUrlValue, MaterialAutoCompleteTextView environmentSwitcher,
      TextInputLayout environmentSwitcherInputLayout, View extraFunctionalitySectionDivider,
      MaterialButton forceCrashCta, MaterialAutoCompleteTextView kyruusSwitcher,
      TextInputLayout kyruusSwitcherInputLayout, TextView miscellaneousSectionTitle,
      NestedScrollView nestedScrollView, FloatingActionButton restartFab,
      ConstraintLayout rootConstraintLayout, Flow screenFlow, TextView selectedEnvironmentInfoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appInfoSectionDivider = appInfoSectionDivider;
    this.appInfoSectionTitle = appInfoSectionTitle;
    this.appVersionCodeTitle = appVersionCodeTitle;
    this.appVersionCodeValue = appVersionCodeValue;
    this.appVersionNameTitle = appVersionNameTitle;
    this.appVersionNameValue = appVersionNameValue;
    this.applicationIdTitle = applicationIdTitle;
    this.applicationIdValue = applicationIdValue;
    this.buildIdentifierTitle = buildIdentifierTitle;
    this.buildIdentifierValue = buildIdentifierValue;
    this.coordinatorLayout = coordinatorLayout;
    this.currentEnvironmentBaseUrlTitle = currentEnvironmentBaseUrlTitle;
    this.currentEnvironmentBaseUrlValue = currentEnvironmentBaseUrlValue;
    this.environmentSwitcher = environmentSwitcher;
    this.environmentSwitcherInputLayout = environmentSwitcherInputLayout;
    this.extraFunctionalitySectionDivider = extraFunctionalitySectionDivider;
    this.forceCrashCta = forceCrashCta;
    this.kyruusSwitcher = kyruusSwitcher;
    this.kyruusSwitcherInputLayout = kyruusSwitcherInputLayout;
    this.miscellaneousSectionTitle = miscellaneousSectionTitle;
    this.nestedScrollView = nestedScrollView;
    this.restartFab = restartFab;
    this.rootConstraintLayout = rootConstraintLayout;
    this.screenFlow = screenFlow;
    this.selectedEnvironmentInfoTitle = selectedEnvironmentInfoTitle;
  }

  @NonNull
  public static EnvironmentPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() so callers need no component argument; the
    // other overloads without a component argument do the same.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EnvironmentPickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnvironmentPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates environment_picker_fragment into root when attachToRoot is true. When it is false,
    // root only supplies layout parameters and the caller attaches the view later.
    return ViewDataBinding.<EnvironmentPickerFragmentBinding>inflateInternal(inflater, R.layout.environment_picker_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EnvironmentPickerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout attributes are not turned into layout parameters,
    // and the view is returned detached.
    return ViewDataBinding.<EnvironmentPickerFragmentBinding>inflateInternal(inflater, R.layout.environment_picker_fragment, null, false, component);
  }

  public static EnvironmentPickerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnvironmentPickerFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from environment_picker_fragment; the cast narrows the
    // ViewDataBinding returned by the base bind.
    return (EnvironmentPickerFragmentBinding)bind(component, view, R.layout.environment_picker_fragment);
  }

  /**
   * Implemented by a subclass; the annotation allows null, which clears the model the layout
   * reads.
   */
  public abstract void setViewModel(@Nullable EnvironmentPickerViewModel viewModel);

  /**
   * Returns the stored reference as is; it is null until the field is assigned.
   */
  @Nullable
  public EnvironmentPickerViewModel getViewModel() {
    return mViewModel;
  }
}
