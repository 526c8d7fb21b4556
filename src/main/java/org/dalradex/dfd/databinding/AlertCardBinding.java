/*
 * Declares the binding for the alert_card layout: final references to its eight views, two
 * bindable variables whose setters a subclass supplies, and static factories that inflate the
 * layout or bind a view that already exists. Each inflate or bind overload without a component
 * passes DataBindingUtil's default component to the deprecated overload that takes one. That
 * overload calls ViewDataBinding and casts the result to this type.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import org.dalradex.dfd.ui.home.HomeViewModel;
import org.dalradex.dfd.ui.home.AlertSelectedListener;
import org.dalradex.sclmychart.R;

public abstract class AlertCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView alertCard;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final ConstraintLayout alertNavClickArea;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final ImageView dismissIcon;

  @NonNull
  public final Guideline leftGutterTxt;

  @NonNull
  public final Guideline rightGutterEnd;

  @NonNull
  public final Guideline rightGutterText;

  /**
   * Last value passed to setAlertData(). The implementation reads it both when binding and when a
   * click arrives, and it may be null.
   */
  protected HomeViewModel.AlertData mAlertData;

  /**
   * Receiver of alert clicks. While it is null, the implementation's click handler does nothing.
   */
  protected AlertSelectedListener mAlertSelectedInterface;

  protected AlertCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView alertCard, ImageView alertIcon, ConstraintLayout alertNavClickArea,
      TextView alertTitle, ImageView dismissIcon, Guideline leftGutterTxt,
      Guideline rightGutterEnd, Guideline rightGutterText) {
    // _localFieldCount is the number of observable fields the binding watches;
    // AlertCardBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.alertCard = alertCard;
    this.alertIcon = alertIcon;
    this.alertNavClickArea = alertNavClickArea;
    this.alertTitle = alertTitle;
    this.dismissIcon = dismissIcon;
    this.leftGutterTxt = leftGutterTxt;
    this.rightGutterEnd = rightGutterEnd;
    this.rightGutterText = rightGutterText;
  }

  public abstract void setAlertData(@Nullable HomeViewModel.AlertData alertData);

  @Nullable
  public HomeViewModel.AlertData getAlertData() {
    return mAlertData;
  }

  public abstract void setAlertSelectedInterface(
      @Nullable AlertSelectedListener alertSelectedInterface);

  @Nullable
  public AlertSelectedListener getAlertSelectedInterface() {
    return mAlertSelectedInterface;
  }

  @NonNull
  public static AlertCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AlertCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_card, root, attachToRoot, component);
  }

  @NonNull
  public static AlertCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until a
    // caller adds it somewhere.
    return (AlertCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.alert_card, null, false, component);
  }

  public static AlertCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from alert_card and casts the binding to this type.
    return (AlertCardBinding)bind(component, view, R.layout.alert_card);
  }
}
