package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

/**
 * A binding class for the {@code &lt;layout&gt;} {@code result_header_item.xml}.
 * <p>
 * This binding is not intended to be used by hand. You should instead use one of the {@code inflate} methods, such as {@link ResultHeaderItemBinding#inflate(LayoutInflater)} instead.
 */
public abstract class ResultHeaderItemBinding extends ViewDataBinding {

  /**
   * The er_count view, found by its id at binding index 1. The item value is never written to it
   * by this binding.
   */
  public final TextView erCount;
  
    /** Property for {@code item} */
    protected int mItem;
  /**
   * localFieldCount is the number of observed fields. The implementation passes 0 because this
   * layout observes nothing.
   */
  protected ResultHeaderItemBinding(Object bindingComponent, View root, int localFieldCount, TextView erCount) {
    super(bindingComponent, root, localFieldCount);
    this.erCount = erCount;
  }
  /**
   * Sets the property for {@code item}.
   * @param item The value.
   */
  public abstract void setItem(int item);
  /**
   * Gets the property for {@code item}.
   */
  public int getItem() {
    return mItem;
  }


  /**
   * Inflates and binds a new ResultHeaderItemBinding using default binding component
   * {@link DataBindingUtil#getDefaultComponent()} and without a parent to inflate the
   * hierarchy.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @return A new ResultHeaderItemBinding for the inflated hierarchy.
   */
  public static ResultHeaderItemBinding inflate(LayoutInflater inflater) {
      // Delegates to the overload taking a component, using the default binding component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds a new ResultHeaderItemBinding using a custom binding component
   * and without a parent to inflate the hierarchy.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param bindingComponent The binding component to use.
   * @return A new ResultHeaderItemBinding for the inflated hierarchy.
   */
  @Deprecated
  public static ResultHeaderItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // With no parent and attachToParent false, the root is inflated without parent layout
      // parameters and is not added anywhere.
      return (ResultHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.result_header_item, null, false, bindingComponent);
  }
  /**
   * Inflates and binds a new ResultHeaderItemBinding using the default binding
   * component {@link DataBindingUtil#getDefaultComponent()} to inflate the hierarchy. The given
   * {@code parent} is only used to correctly inflate the root View and
   * will not be modified.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param parent The parent used to inflate the root View.
   * @param attachToParent Whether the root View should be attached to {@code parent}.
   * @return A new ResultHeaderItemBinding for the inflated hierarchy.
   */
  public static ResultHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters for the root unless attachToParent is true.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds a new ResultHeaderItemBinding using a custom binding
   * component to inflate the hierarchy. The given {@code parent} is only used to correctly inflate the root View and will not be modified.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param parent The parent used to inflate the root View.
   * @param attachToParent Whether the root View should be attached to {@code parent}.
   * @param bindingComponent The binding component to use.
   * @return A new ResultHeaderItemBinding for the inflated hierarchy.
   */
  @Deprecated
  public static ResultHeaderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (ResultHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.result_header_item, parent, attachToParent, bindingComponent);
  }
  /**
   * Binds the given View to a new ResultHeaderItemBinding using
   * the default binding component {@link DataBindingUtil#getDefaultComponent()}.
   *
   * @param view The root View of the inflated hierarchy.
   * @return A new ResultHeaderItemBinding for the given View.
   */
    public static ResultHeaderItemBinding bind(View view) {
        // Uses the default binding component for a view already inflated from result_header_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  /**
   * Binds the given View to a new ResultHeaderItemBinding using
   * the given binding component.
   *
   * @param view The root View of the inflated hierarchy.
   * @param bindingComponent The binding component to use.
   * @return A new ResultHeaderItemBinding for the given View.
   */
  @Deprecated
  public static ResultHeaderItemBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view was inflated from result_header_item, whose layout id is passed
    // here.
    return (ResultHeaderItemBinding)bind(bindingComponent, view, R.layout.result_header_item);
  }
}
