/*
 * Base binding for the provider expertise layout. It exposes the layout's seven views as public
 * final fields, holds the bindable view model, and offers static inflate and bind factories that
 * pass this layout's resource id to the ViewDataBinding helpers. The fields are set once by the
 * constructor from the subclass's view array. setViewModel is left to the subclass, which stores
 * the model in mViewModel and schedules the rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderExpertiseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView certificationLabel;

  @NonNull
  public final TextView certificationText;

  @NonNull
  public final TextView educationLabel;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final Guideline endGutter;

  @NonNull
  public final ConstraintLayout expertiseList;

  @NonNull
  public final Guideline startGutter;

  @Bindable
  protected ProviderDetailViewModel mViewModel;

  /**
   * _localFieldCount is how many observables the subclass will watch. The views arrive already
   * cast from the layout's mapped view array.
   */
  protected ProviderExpertiseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView certificationLabel, TextView certificationText, TextView educationLabel,
      TextView educationText, Guideline endGutter, ConstraintLayout expertiseList,
      Guideline startGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.certificationLabel = certificationLabel;
    this.certificationText = certificationText;
    this.educationLabel = educationLabel;
    this.educationText = educationText;
    this.endGutter = endGutter;
    this.expertiseList = expertiseList;
    this.startGutter = startGutter;
  }

  public abstract void setViewModel(@Nullable ProviderDetailViewModel viewModel);

  @Nullable
  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent(). With attachToRoot
   * true, the inflated layout is added to root.
   */
  @NonNull
  public static ProviderExpertiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderExpertiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.provider_expertise_layout and returns the binding made for
    // it, cast to this type.
    return ViewDataBinding.<ProviderExpertiseLayoutBinding>inflateInternal(inflater, R.layout.provider_expertise_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProviderExpertiseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderExpertiseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached to any parent.
    return ViewDataBinding.<ProviderExpertiseLayoutBinding>inflateInternal(inflater, R.layout.provider_expertise_layout, null, false, component);
  }

  @NonNull
  public static ProviderExpertiseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderExpertiseLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of provider_expertise_layout; the binding found for that
    // view is returned.
    return (ProviderExpertiseLayoutBinding) ViewDataBinding.bind(component, view, R.layout.provider_expertise_layout);
  }
}
