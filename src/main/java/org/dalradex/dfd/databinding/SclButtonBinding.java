package org.dalradex.dfd.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

/**
 * A binding class for the {@code &lt;layout&gt;} {@code scl_button.xml}.
 * <p>
 * This binding is not intended to be used by hand. You should instead use one of the {@code inflate} methods, such as {@link SclButtonBinding#inflate(LayoutInflater)} instead.
 */
public abstract class SclButtonBinding extends ViewDataBinding {

  /**
   * Icon image view of the button layout.
   */
  public final ImageView buttonImage;
  /**
   * Title text view of the button layout.
   */
  public final TextView buttonTitle;
  
    /** Property for {@code sclBrButtonBackground} */
    protected Drawable mSclBrButtonBackground;
    /** Property for {@code sclBrButtonIcon} */
    protected Drawable mSclBrButtonIcon;
    /** Property for {@code sclBrButtonText} */
    protected String mSclBrButtonText;
  /**
   * Stores the two view references passed in. localFieldCount is the number of fields this binding
   * observes.
   */
  protected SclButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageView buttonImage, TextView buttonTitle) {
    super(bindingComponent, root, localFieldCount);
    this.buttonImage = buttonImage;
    this.buttonTitle = buttonTitle;
  }
  /**
   * Sets the property for {@code sclBrButtonBackground}.
   * @param sclBrButtonBackground The value.
   */
  public abstract void setSclBrButtonBackground(Drawable sclBrButtonBackground);
  /**
   * Gets the property for {@code sclBrButtonBackground}.
   */
  public Drawable getSclBrButtonBackground() {
    // Returns the last value passed to the setter, or null.
    return mSclBrButtonBackground;
  }

  /**
   * Sets the property for {@code sclBrButtonIcon}.
   * @param sclBrButtonIcon The value.
   */
  public abstract void setSclBrButtonIcon(Drawable sclBrButtonIcon);
  /**
   * Gets the property for {@code sclBrButtonIcon}.
   */
  public Drawable getSclBrButtonIcon() {
    // Returns the last value passed to the setter, or null.
    return mSclBrButtonIcon;
  }

  /**
   * Sets the property for {@code sclBrButtonText}.
   * @param sclBrButtonText The value.
   */
  public abstract void setSclBrButtonText(String sclBrButtonText);
  /**
   * Gets the property for {@code sclBrButtonText}.
   */
  public String getSclBrButtonText() {
    // Returns the last value passed to the setter, or null.
    return mSclBrButtonText;
  }


  /**
   * Inflates and binds a new SclButtonBinding using default binding component
   * {@link DataBindingUtil#getDefaultComponent()} and without a parent to inflate the
   * hierarchy.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @return A new SclButtonBinding for the inflated hierarchy.
   */
  public static SclButtonBinding inflate(LayoutInflater inflater) {
      // Delegates to the overload taking a component, using the default binding component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds a new SclButtonBinding using a custom binding component
   * and without a parent to inflate the hierarchy.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param bindingComponent The binding component to use.
   * @return A new SclButtonBinding for the inflated hierarchy.
   */
  @Deprecated
  public static SclButtonBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // With no parent and attachToParent false, the root has no parent layout parameters and is
      // not attached.
      return (SclButtonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.scl_button, null, false, bindingComponent);
  }
  /**
   * Inflates and binds a new SclButtonBinding using the default binding
   * component {@link DataBindingUtil#getDefaultComponent()} to inflate the hierarchy. The given
   * {@code parent} is only used to correctly inflate the root View and
   * will not be modified.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param parent The parent used to inflate the root View.
   * @param attachToParent Whether the root View should be attached to {@code parent}.
   * @return A new SclButtonBinding for the inflated hierarchy.
   */
  public static SclButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters for the root unless attachToParent is true.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds a new SclButtonBinding using a custom binding
   * component to inflate the hierarchy. The given {@code parent} is only used to correctly inflate the root View and will not be modified.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param parent The parent used to inflate the root View.
   * @param attachToParent Whether the root View should be attached to {@code parent}.
   * @param bindingComponent The binding component to use.
   * @return A new SclButtonBinding for the inflated hierarchy.
   */
  @Deprecated
  public static SclButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // Inflates scl_button and casts the result, so the layout must produce this binding type.
    return (SclButtonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.scl_button, parent, attachToParent, bindingComponent);
  }
  /**
   * Binds the given View to a new SclButtonBinding using
   * the default binding component {@link DataBindingUtil#getDefaultComponent()}.
   *
   * @param view The root View of the inflated hierarchy.
   * @return A new SclButtonBinding for the given View.
   */
    public static SclButtonBinding bind(View view) {
        // Uses the default binding component for a view already inflated from scl_button.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  /**
   * Binds the given View to a new SclButtonBinding using
   * the given binding component.
   *
   * @param view The root View of the inflated hierarchy.
   * @param bindingComponent The binding component to use.
   * @return A new SclButtonBinding for the given View.
   */
  @Deprecated
  public static SclButtonBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view came from scl_button, whose layout id is passed here.
    return (SclButtonBinding)bind(bindingComponent, view, R.layout.scl_button);
  }
}
