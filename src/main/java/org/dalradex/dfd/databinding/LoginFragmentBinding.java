/*
 * Declares the binding for login_fragment: one final field for each view with an id, assigned once
 * in the constructor, plus two bindable variables, the login listener and the AuthViewModel. Their
 * setters are abstract, so a concrete binding class decides how a new value reaches the views; the
 * getters only return the stored fields. The static inflate and bind methods create the binding
 * either from a LayoutInflater or from a view already inflated from login_fragment. They use the
 * default binding component unless one is passed.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import epic.mychart.android.library.api.authentication.WPAPIAuthentication;
import org.dalradex.dfd.ui.auth.AuthViewModel;

import org.dalradex.sclmychart.R;

/**
 * Binding for login_fragment: the sign-in screen with its fields, links and biometric switch.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
  /**
   * The listener for the login outcome that the layout is given; it is null until setLoginListener
   * is called, and getLoginListener returns it as stored.
   */
  @Bindable
  protected WPAPIAuthentication.IWPOnLoginListener mLoginListener;

  /**
   * The view model whose values the layout reads; it is null until setViewModel is called.
   */
  @Bindable
  protected AuthViewModel mViewModel;

  /**
   * These view references are marked non-null and fixed at construction, so a changed layout needs
   * a new binding rather than a reassigned field.
   */
  @NonNull
  public final TextView appVersionNameValue;

  @NonNull
  public final ImageView backgroundPhoto;

  @NonNull
  public final TextView btnForgotPassword;

  @NonNull
  public final TextView btnForgotUsername;

  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline centerGuidelineT;

  @NonNull
  public final TextView continueAsGuest;

  @NonNull
  public final TextInputEditText id;

  @NonNull
  public final TextView idHeader;

  @NonNull
  public final TextInputLayout idTextInputLayout;

  @NonNull
  public final Guideline leftGutter;

  @NonNull
  public final Guideline leftGutterBiometrics;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final TextView pipe;

  @NonNull
  public final ConstraintLayout progressBar;

  @NonNull
  public final TextView pswdHeader;

  @NonNull
  public final Guideline rightGutter;

  @NonNull
  public final Guideline rightGutterBiometrics;

  @NonNull
  public final ConstraintLayout rootConstraintLayout;

  @NonNull
  public final ImageView scllogo;

  @NonNull
  public final TextView signup;

  @NonNull
  public final ConstraintLayout textButtons;

  @NonNull
  public final ConstraintLayout useBiometricsLayout;

  @NonNull
  public final SwitchMaterial useBiometricsSwitch;

  @NonNull
  public final TextView useBiometricsText;

  /**
   * The views arrive in the same order as the fields. _localFieldCount tells ViewDataBinding how
   * many observable fields the concrete binding will watch, and it is passed straight on.
   */
  protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appVersionNameValue, ImageView backgroundPhoto, TextView btnForgotPassword, TextView btnForgotUsername, Guideline centerGuideline, Guideline centerGuidelineT, TextView continueAsGuest, TextInputEditText id, TextView idHeader, TextInputLayout idTextInputLayout, Guideline leftGutter, Guideline leftGutterBiometrics, MaterialButton login, NestedScrollView nestedScrollView, TextInputEditText password, TextInputLayout passwordTextInputLayout, TextView pipe, ConstraintLayout progressBar, TextView pswdHeader, Guideline rightGutter, Guideline rightGutterBiometrics, ConstraintLayout rootConstraintLayout, ImageView scllogo, TextView signup, ConstraintLayout textButtons, ConstraintLayout useBiometricsLayout, SwitchMaterial useBiometricsSwitch, TextView useBiometricsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersionNameValue = appVersionNameValue;
    this.backgroundPhoto = backgroundPhoto;
    this.btnForgotPassword = btnForgotPassword;
    this.btnForgotUsername = btnForgotUsername;
    this.centerGuideline = centerGuideline;
    this.centerGuidelineT = centerGuidelineT;
    this.continueAsGuest = continueAsGuest;
    this.id = id;
    this.idHeader = idHeader;
    this.idTextInputLayout = idTextInputLayout;
    this.leftGutter = leftGutter;
    this.leftGutterBiometrics = leftGutterBiometrics;
    this.login = login;
    this.nestedScrollView = nestedScrollView;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.pipe = pipe;
    this.progressBar = progressBar;
    this.pswdHeader = pswdHeader;
    this.rightGutter = rightGutter;
    this.rightGutterBiometrics = rightGutterBiometrics;
    this.rootConstraintLayout = rootConstraintLayout;
    this.scllogo = scllogo;
    this.signup = signup;
    this.textButtons = textButtons;
    this.useBiometricsLayout = useBiometricsLayout;
    this.useBiometricsSwitch = useBiometricsSwitch;
    this.useBiometricsText = useBiometricsText;
  }

  /**
   * Abstract, so the step from a new listener to the views lives in the concrete binding;
   * getLoginListener reads only the protected field.
   */
  public abstract void setLoginListener(@Nullable WPAPIAuthentication.IWPOnLoginListener loginListener);

  @Nullable
  public WPAPIAuthentication.IWPOnLoginListener getLoginListener() {
    return mLoginListener;
  }

  /**
   * Abstract, like setLoginListener; how a new view model is applied to the layout is decided by
   * the concrete binding.
   */
  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

  @Nullable
  public AuthViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Following LayoutInflater's rules, attachToRoot true adds the inflated layout to root, while
   * false uses root only to supply layout parameters.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * There is no parent, so the root's layout_ attributes have nothing to resolve against; the
   * three-argument form is needed when a container is known.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed to the binding in place of the default one; the forms without it are the
   * ones to use.
   */
  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.login_fragment and returns its binding as this type.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
  }

  /**
   * view must be the root of a login_fragment layout that is already inflated; the default
   * component is used.
   */
  public static LoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, with login_fragment given as the layout id to bind against.
    return (LoginFragmentBinding)bind(component, view, R.layout.login_fragment);
  }
}
