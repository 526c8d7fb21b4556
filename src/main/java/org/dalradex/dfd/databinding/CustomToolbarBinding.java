/*
 * Holds typed references to the views of the custom_toolbar layout so callers reach them as
 * fields. The static inflate overloads create the layout and return the binding, and the bind
 * overloads wrap a view that is already inflated. Each overload without a component argument
 * forwards to the one that takes it, passing DataBindingUtil.getDefaultComponent(). A subclass
 * constructor supplies the views already cast, and each is assigned once to a final field.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public abstract class CustomToolbarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout backIcon;

  @NonNull
  public final ImageView backIconImage;

  @NonNull
  public final ConstraintLayout baseToolbarLayout;

  @NonNull
  public final ImageView closeIconImage;

  @NonNull
  public final ConstraintLayout imageCenter;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ConstraintLayout shareIcon;

  @NonNull
  public final CardView userImage;

  @NonNull
  public final CardView userImageBorder;

  @NonNull
  public final ImageView userImageLayout;

  /**
   * Only a subclass can call this, and it must pass the views in this parameter order. The
   * assignments below are positional, so two swapped ConstraintLayout arguments would still
   * compile but would land in each other's fields.
   */
  protected CustomToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout backIcon, ImageView backIconImage, ConstraintLayout baseToolbarLayout,
      ImageView closeIconImage, ConstraintLayout imageCenter, TextView screenTitle,
      ConstraintLayout shareIcon, CardView userImage, CardView userImageBorder,
      ImageView userImageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.backIconImage = backIconImage;
    this.baseToolbarLayout = baseToolbarLayout;
    this.closeIconImage = closeIconImage;
    this.imageCenter = imageCenter;
    this.screenTitle = screenTitle;
    this.shareIcon = shareIcon;
    this.userImage = userImage;
    this.userImageBorder = userImageBorder;
    this.userImageLayout = userImageLayout;
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.custom_toolbar with the given parent; when attachToRoot is true the new
    // view tree is also added to root.
    return ViewDataBinding.<CustomToolbarBinding>inflateInternal(inflater, R.layout.custom_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the toolbar comes back detached and its
    // root element gets no layout parameters from a parent.
    return ViewDataBinding.<CustomToolbarBinding>inflateInternal(inflater, R.layout.custom_toolbar, null, false, component);
  }

  public static CustomToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view inflated from custom_toolbar elsewhere instead of inflating a new one; the cast
    // is needed because the base bind returns a plain ViewDataBinding.
    return (CustomToolbarBinding)bind(component, view, R.layout.custom_toolbar);
  }
}
