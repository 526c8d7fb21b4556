/*
 * Connects the unauth_message_fragment layout to an UnauthMessageViewModel and exposes six views:
 * a create-account button, two guidelines, an image, a sign-in text and a message text. The static
 * inflate and bind methods build the binding for that layout. The concrete subclass stores the
 * view model in mViewModel, fills the image and message from it, and sends the two clicks back to
 * it. getViewModel returns null until setViewModel has been called.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import org.dalradex.dfd.ui.home.UnauthMessageViewModel;
import org.dalradex.sclmychart.R;

public abstract class UnauthMessageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton createAccount;

  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final ImageView medicationsImage;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView unauthMessage;

  /**
   * Written only by the subclass's setViewModel, and read both while binding and when a click
   * arrives.
   */
  protected UnauthMessageViewModel mViewModel;

  protected UnauthMessageFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton createAccount, Guideline leftGutter,
      ImageView medicationsImage, Guideline rightGutter, TextView signIn, TextView unauthMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createAccount = createAccount;
    this.leftGutter = leftGutter;
    this.medicationsImage = medicationsImage;
    this.rightGutter = rightGutter;
    this.signIn = signIn;
    this.unauthMessage = unauthMessage;
  }

  /**
   * Setting null is allowed. The image and message are then bound with null data, and the clicks
   * are ignored.
   */
  public abstract void setViewModel(@Nullable UnauthMessageViewModel viewModel);

  @Nullable
  public UnauthMessageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UnauthMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnauthMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component, while the others use DataBindingUtil's
    // default component.
    return ViewDataBinding.<UnauthMessageFragmentBinding>inflateInternal(inflater, R.layout.unauth_message_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static UnauthMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnauthMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<UnauthMessageFragmentBinding>inflateInternal(inflater, R.layout.unauth_message_fragment, null, false, component);
  }

  public static UnauthMessageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnauthMessageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of unauth_message_fragment, because this layout id selects the
    // binding class.
    return (UnauthMessageFragmentBinding)bind(component, view, R.layout.unauth_message_fragment);
  }
}
