/*
 * Gives typed access to the views of the provider_about_layout and holds a ProviderDetailViewModel
 * for them. The views are label and value TextView pairs (ageGroupLabel and ageGroupText,
 * genderLabel and genderText, and so on), plus aboutText, the aboutLayout container and start and
 * end Guideline gutters. A subclass constructor passes each view to the protected constructor,
 * which stores it in a final field, and the subclass implements setViewModel, while getViewModel
 * returns mViewModel. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.kyruus.ProviderDetailViewModel;
import org.dalradex.sclmychart.R;

public abstract class ProviderAboutLayoutBinding extends ViewDataBinding {
  public final ConstraintLayout aboutLayout;

  public final TextView aboutText;

  public final TextView ageGroupLabel;

  public final TextView ageGroupText;

  public final Guideline endGutter;

  public final TextView genderLabel;

  public final TextView genderText;

  public final TextView languageLabel;

  public final TextView languageText;

  public final TextView networkLabel;

  public final TextView networkText;

  public final TextView specialtyLabel;

  public final TextView specialtyText;

  public final Guideline startGutter;

  public final TextView virtualLabel;

  public final TextView virtualText;

  /**
   * Null until the subclass's setViewModel stores a model; the constructor leaves it unset.
   */
  protected ProviderDetailViewModel mViewModel;

  /**
   * Arguments are positional and most are TextView, so passing genderLabel where genderText
   * belongs compiles but binds the wrong view; the subclass call must keep this order.
   */
  protected ProviderAboutLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout aboutLayout, TextView aboutText, TextView ageGroupLabel, TextView ageGroupText,
      Guideline endGutter, TextView genderLabel, TextView genderText, TextView languageLabel,
      TextView languageText, TextView networkLabel, TextView networkText, TextView specialtyLabel,
      TextView specialtyText, Guideline startGutter, TextView virtualLabel, TextView virtualText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutLayout = aboutLayout;
    this.aboutText = aboutText;
    this.ageGroupLabel = ageGroupLabel;
    this.ageGroupText = ageGroupText;
    this.endGutter = endGutter;
    this.genderLabel = genderLabel;
    this.genderText = genderText;
    this.languageLabel = languageLabel;
    this.languageText = languageText;
    this.networkLabel = networkLabel;
    this.networkText = networkText;
    this.specialtyLabel = specialtyLabel;
    this.specialtyText = specialtyText;
    this.startGutter = startGutter;
    this.virtualLabel = virtualLabel;
    this.virtualText = virtualText;
  }

  public abstract void setViewModel(ProviderDetailViewModel viewModel);

  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  public static ProviderAboutLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderAboutLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates provider_about_layout; the deprecation concerns only the explicit
    // component parameter.
    return ViewDataBinding.<ProviderAboutLayoutBinding>inflateInternal(inflater, R.layout.provider_about_layout, root, attachToRoot, component);
  }

  public static ProviderAboutLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderAboutLayoutBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ProviderAboutLayoutBinding>inflateInternal(inflater, R.layout.provider_about_layout, null, false, component);
  }

  public static ProviderAboutLayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProviderAboutLayoutBinding bind(View view, Object component) {
    // Expects a view inflated from provider_about_layout; the cast fails if the library returns a
    // binding of another type.
    return (ProviderAboutLayoutBinding)bind(component, view, R.layout.provider_about_layout);
  }
}
