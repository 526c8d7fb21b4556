package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syladex.scldata.data.model.Review;

import org.dalradex.sclmychart.R;

/**
 * A binding class for the {@code &lt;layout&gt;} {@code review_item.xml}.
 * <p>
 * This binding is not intended to be used by hand. You should instead use one of the {@code inflate} methods, such as {@link ReviewItemBinding#inflate(LayoutInflater)} instead.
 */
public abstract class ReviewItemBinding extends ViewDataBinding {

  /**
   * Guidelines that only frame the text, with no bound values.
   */
  public final Guideline endGutter;
  /**
   * Shows Review.getReviewDate(), or nothing when item is null.
   */
  public final TextView reviewDate;
  /**
   * Shows Review.getBody(), or nothing when item is null.
   */
  public final TextView reviewText;
  public final Guideline startGutter;
  
    /** Property for {@code item} */
    protected Review mItem;
  /**
   * The implementation passes guidelines at indices 4 and 3 and text views at 1 and 2, in this
   * parameter order.
   */
  protected ReviewItemBinding(Object bindingComponent, View root, int localFieldCount, Guideline endGutter, TextView reviewDate, TextView reviewText, Guideline startGutter) {
    super(bindingComponent, root, localFieldCount);
    this.endGutter = endGutter;
    this.reviewDate = reviewDate;
    this.reviewText = reviewText;
    this.startGutter = startGutter;
  }
  /**
   * Sets the property for {@code item}.
   * @param item The value.
   */
  public abstract void setItem(Review item);
  /**
   * Gets the property for {@code item}.
   */
  public Review getItem() {
    return mItem;
  }


  /**
   * Inflates and binds a new ReviewItemBinding using default binding component
   * {@link DataBindingUtil#getDefaultComponent()} and without a parent to inflate the
   * hierarchy.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @return A new ReviewItemBinding for the inflated hierarchy.
   */
  public static ReviewItemBinding inflate(LayoutInflater inflater) {
      // Delegates to the overload taking a component, using the default binding component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds a new ReviewItemBinding using a custom binding component
   * and without a parent to inflate the hierarchy.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param bindingComponent The binding component to use.
   * @return A new ReviewItemBinding for the inflated hierarchy.
   */
  @Deprecated
  public static ReviewItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
      // With no parent and attachToParent false, the root has no parent layout parameters and is
      // not attached.
      return (ReviewItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.review_item, null, false, bindingComponent);
  }
  /**
   * Inflates and binds a new ReviewItemBinding using the default binding
   * component {@link DataBindingUtil#getDefaultComponent()} to inflate the hierarchy. The given
   * {@code parent} is only used to correctly inflate the root View and
   * will not be modified.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param parent The parent used to inflate the root View.
   * @param attachToParent Whether the root View should be attached to {@code parent}.
   * @return A new ReviewItemBinding for the inflated hierarchy.
   */
  public static ReviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent only supplies layout parameters for the root unless attachToParent is true.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates and binds a new ReviewItemBinding using a custom binding
   * component to inflate the hierarchy. The given {@code parent} is only used to correctly inflate the root View and will not be modified.
   *
   * @param inflater The inflater used to inflate the hierarchy.
   * @param parent The parent used to inflate the root View.
   * @param attachToParent Whether the root View should be attached to {@code parent}.
   * @param bindingComponent The binding component to use.
   * @return A new ReviewItemBinding for the inflated hierarchy.
   */
  @Deprecated
  public static ReviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    return (ReviewItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.review_item, parent, attachToParent, bindingComponent);
  }
  /**
   * Binds the given View to a new ReviewItemBinding using
   * the default binding component {@link DataBindingUtil#getDefaultComponent()}.
   *
   * @param view The root View of the inflated hierarchy.
   * @return A new ReviewItemBinding for the given View.
   */
    public static ReviewItemBinding bind(View view) {
        // Uses the default binding component for a view already inflated from review_item.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  /**
   * Binds the given View to a new ReviewItemBinding using
   * the given binding component.
   *
   * @param view The root View of the inflated hierarchy.
   * @param bindingComponent The binding component to use.
   * @return A new ReviewItemBinding for the given View.
   */
  @Deprecated
  public static ReviewItemBinding bind(View view, Object bindingComponent) {
    // The cast assumes the view came from review_item, whose layout id is passed here.
    return (ReviewItemBinding)bind(bindingComponent, view, R.layout.review_item);
  }
}
