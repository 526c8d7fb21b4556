/*
 * Base binding for the provider insurance layout. It holds the layout's five views as public final
 * fields along with the bindable view model, and offers static inflate and bind factories that
 * pass R.layout.provider_insurance_layout to the ViewDataBinding helpers. The subclass builds the
 * view array, hands it to the constructor and implements setViewModel to store the model and
 * schedule a rebind.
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

public abstract class ProviderInsuranceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Guideline endGutter;

  @NonNull
  public final TextView insuranceLabel;

  @NonNull
  public final ConstraintLayout insuranceList;

  @NonNull
  public final TextView insuranceText;

  @NonNull
  public final Guideline startGutter;

  /**
   * Set by the subclass's setViewModel and read back through getViewModel; it is null until a
   * model is set.
   */
  @Bindable
  protected ProviderDetailViewModel mViewModel;

  /**
   * The parameter order matches the subclass's casts of its view array, so changing it needs
   * matching changes there.
   */
  protected ProviderInsuranceLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline endGutter, TextView insuranceLabel,
      ConstraintLayout insuranceList, TextView insuranceText, Guideline startGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.endGutter = endGutter;
    this.insuranceLabel = insuranceLabel;
    this.insuranceList = insuranceList;
    this.insuranceText = insuranceText;
    this.startGutter = startGutter;
  }

  public abstract void setViewModel(@Nullable ProviderDetailViewModel vmProviderDetail);

  @Nullable
  public ProviderDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil.getDefaultComponent() as the binding component; root is the parent the
   * layout may be attached to.
   */
  @NonNull
  public static ProviderInsuranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderInsuranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProviderInsuranceLayoutBinding>inflateInternal(inflater, R.layout.provider_insurance_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProviderInsuranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderInsuranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is not attached to any
    // parent.
    return ViewDataBinding.<ProviderInsuranceLayoutBinding>inflateInternal(inflater, R.layout.provider_insurance_layout, null, false, component);
  }

  @NonNull
  public static ProviderInsuranceLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProviderInsuranceLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of provider_insurance_layout for the cast to hold.
    return (ProviderInsuranceLayoutBinding) ViewDataBinding.bind(component, view, R.layout.provider_insurance_layout);
  }
}
