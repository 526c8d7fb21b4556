/*
 * Declares the views of the billing card layout (pay button, card, click-to-pay text and two
 * gutter guidelines) and the static inflate and bind entry points for
 * R.layout.billing_card_unauth. Overloads without a component call the deprecated ones with
 * DataBindingUtil.getDefaultComponent(). A subclass implements setViewModel and keeps the
 * HomeViewModel in mViewModel, which getViewModel returns.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.dalradex.dfd.ui.home.HomeViewModel;
import org.dalradex.sclmychart.R;

public abstract class BillingCardUnauthBinding extends ViewDataBinding {

  @NonNull
    public final MaterialButton btnPayBill;
  @NonNull
    public final MaterialCardView cardBilling;
  @NonNull
    public final TextView clickToPayText;
  @NonNull
    public final Guideline leftGutter;
  @NonNull
    public final Guideline rightGutter;

  /**
   * Null until setViewModel runs; BillingCardUnauthBindingImpl reads it when the pay button is
   * tapped.
   */
  protected HomeViewModel mViewModel;

  /**
   * The views are passed in already found; BillingCardUnauthBindingImpl passes zero local fields,
   * so nothing is observed.
   */
  protected BillingCardUnauthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnPayBill, MaterialCardView cardBilling, TextView clickToPayText,
        Guideline leftGutter, Guideline rightGutter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayBill = btnPayBill;
    this.cardBilling = cardBilling;
    this.clickToPayText = clickToPayText;
    this.leftGutter = leftGutter;
    this.rightGutter = rightGutter;
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BillingCardUnauthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object bindingComponent) {
    // With attachToRoot false, root only supplies layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<BillingCardUnauthBinding>inflateInternal(inflater, R.layout.billing_card_unauth, root, attachToRoot, bindingComponent);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BillingCardUnauthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object bindingComponent) {
    // The null parent means the returned view is not attached anywhere.
    return ViewDataBinding.<BillingCardUnauthBinding>inflateInternal(inflater, R.layout.billing_card_unauth, null, false, bindingComponent);
  }

  /**
   * @deprecated Use {@link #bind(View)} */
  @NonNull
  @Deprecated
  public static BillingCardUnauthBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // The cast is valid only for a view inflated from billing_card_unauth.
    return (BillingCardUnauthBinding)bind(bindingComponent, view, R.layout.billing_card_unauth);
  }

  @NonNull
  public static BillingCardUnauthBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as the deprecated overload, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BillingCardUnauthBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Same as the four-argument overload, with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BillingCardUnauthBinding bind(@NonNull final View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Implementations store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }
}
