/*
 * Exposes the views of the user_info_item layout (two cards, an image and a name label) and holds
 * the three values bound into them: a click listener, an add-proxy flag and the user's view data.
 * The static inflate and bind methods create or attach a binding for that layout, and use the
 * default binding component when none is given. The setters are abstract, so a subclass stores
 * each value and schedules the views to refresh. Each getter returns what the last setter stored,
 * which is null until a setter runs.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.home.BottomSheetViewModel.UserViewData;
import org.dalradex.dfd.ui.home.listener.UserItemClickListener;
import org.dalradex.sclmychart.R;

public abstract class UserInfoItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView userImage;

  @NonNull
  public final CardView userImageBorder;

  @NonNull
  public final ImageView userImageLayout;

  @NonNull
  public final TextView userName;

  /**
   * Read when the border card is clicked rather than when views refresh.
   */
  protected UserItemClickListener mChangeUserClick;

  /**
   * Nullable; a null value is treated like false when the image is chosen.
   */
  protected Boolean mIsAddProxy;

  protected UserViewData mUserViewData;

  protected UserInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView userImage, CardView userImageBorder, ImageView userImageLayout, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userImage = userImage;
    this.userImageBorder = userImageBorder;
    this.userImageLayout = userImageLayout;
    this.userName = userName;
  }

  public abstract void setChangeUserClick(@Nullable UserItemClickListener changeUserClick);

  @Nullable
  public UserItemClickListener getChangeUserClick() {
    return mChangeUserClick;
  }

  public abstract void setIsAddProxy(@Nullable Boolean isAddProxy);

  @Nullable
  public Boolean getIsAddProxy() {
    return mIsAddProxy;
  }

  public abstract void setUserViewData(@Nullable UserViewData userViewData);

  @Nullable
  public UserViewData getUserViewData() {
    return mUserViewData;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.user_info_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserInfoItemBinding>inflateInternal(inflater, R.layout.user_info_item, null, false, component);
  }

  /**
   * Expects a view whose layout is user_info_item and returns its binding.
   */
  public static UserInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserInfoItemBinding)bind(component, view, R.layout.user_info_item);
  }
}
