/*
 * Declares the abstract binding type for the bottom sheet layout. It holds final references to
 * seventeen views, covering the header and title text, the personalize and sign-out rows, the user
 * image cards and the user list, plus one bindable BottomSheetViewModel. The views are passed in
 * once through the constructor, so callers read them as fields without looking them up. Instances
 * come from the static inflate and bind factories for bottom_sheet_fragment. setViewModel is
 * abstract, so how the model reaches the views depends on the concrete subclass.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.dalradex.dfd.ui.home.BottomSheetViewModel;
import org.dalradex.sclmychart.R;

public abstract class BottomSheetFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout header;

  /**
   * Guideline fields are ConstraintLayout positioning helpers and draw nothing themselves.
   */
  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final Guideline leftGutterImg;

  @NonNull
  public final TextView personalizeHeader;

  @NonNull
  public final ImageView personalizeIcon;

  @NonNull
  public final ConstraintLayout personalizeLayout;

  @NonNull
  public final TextView personalizeMessage;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final ImageView signOutIcon;

  @NonNull
  public final ConstraintLayout signOutLayout;

  @NonNull
  public final TextView signOutMessage;

  /**
   * userImage, userImageBorder and userImageLayout are separate views: two CardViews and an
   * ImageView.
   */
  @NonNull
  public final CardView userImage;

  @NonNull
  public final CardView userImageBorder;

  @NonNull
  public final ImageView userImageLayout;

  @NonNull
  public final RecyclerView userList;

  /**
   * Stays null until setViewModel runs, so getViewModel returns null before that.
   */
  @Bindable
  protected BottomSheetViewModel mViewModel;

  /**
   * The arguments are stored unchanged, so they must be the views of the same inflated layout and
   * must arrive in this parameter order.
   */
  protected BottomSheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ConstraintLayout header, Guideline leftGutter, Guideline leftGutterImg,
      TextView personalizeHeader, ImageView personalizeIcon, ConstraintLayout personalizeLayout,
      TextView personalizeMessage, Guideline rightGutter, TextView screenTitle,
      ImageView signOutIcon, ConstraintLayout signOutLayout, TextView signOutMessage,
      CardView userImage, CardView userImageBorder, ImageView userImageLayout,
      RecyclerView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.header = header;
    this.leftGutter = leftGutter;
    this.leftGutterImg = leftGutterImg;
    this.personalizeHeader = personalizeHeader;
    this.personalizeIcon = personalizeIcon;
    this.personalizeLayout = personalizeLayout;
    this.personalizeMessage = personalizeMessage;
    this.rightGutter = rightGutter;
    this.screenTitle = screenTitle;
    this.signOutIcon = signOutIcon;
    this.signOutLayout = signOutLayout;
    this.signOutMessage = signOutMessage;
    this.userImage = userImage;
    this.userImageBorder = userImageBorder;
    this.userImageLayout = userImageLayout;
    this.userList = userList;
  }

  /**
   * Abstract, so whatever the layout reads from the model is refreshed only through the subclass.
   */
  public abstract void setViewModel(@Nullable BottomSheetViewModel viewModel);

  @Nullable
  public BottomSheetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and no parent; the caller attaches the returned root.
   */
  @NonNull
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overloads take an explicit component; the others pass DataBindingUtil's default
    // one.
    return ViewDataBinding.<BottomSheetFragmentBinding>inflateInternal(inflater, R.layout.bottom_sheet_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomSheetFragmentBinding>inflateInternal(inflater, R.layout.bottom_sheet_fragment, null, false, component);
  }

  /**
   * Binds a view that already exists; it must come from the bottom_sheet_fragment layout.
   */
  public static BottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetFragmentBinding)bind(component, view, R.layout.bottom_sheet_fragment);
  }
}
