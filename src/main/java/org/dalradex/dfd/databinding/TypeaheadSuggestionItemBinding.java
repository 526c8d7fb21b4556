/*
 * Connects the typeahead_suggestion_item layout to one nullable suggestion string and exposes its
 * suggestionText view. The static inflate and bind methods build an instance for that layout, and
 * the concrete subclass writes the string and pushes it into the view. The setItem and getItem
 * pair both work on the protected mItem field, so the subclass's setter is what fills it.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public abstract class TypeaheadSuggestionItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionText;

  /**
   * Last value passed to setItem. It stays null until a string is set, and getItem returns exactly
   * this field.
   */
  protected String mItem;

  protected TypeaheadSuggestionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView suggestionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionText = suggestionText;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static TypeaheadSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was installed through DataBindingUtil.setDefaultComponent,
    // or null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TypeaheadSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TypeaheadSuggestionItemBinding>inflateInternal(inflater, R.layout.typeahead_suggestion_item, root, attachToRoot, component);
  }

  @NonNull
  public static TypeaheadSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TypeaheadSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the new root is returned detached, and its
    // layout params are not resolved against any container.
    return ViewDataBinding.<TypeaheadSuggestionItemBinding>inflateInternal(inflater, R.layout.typeahead_suggestion_item, null, false, component);
  }

  public static TypeaheadSuggestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TypeaheadSuggestionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding class is created, so the view passed in must be the root
    // of typeahead_suggestion_item.
    return (TypeaheadSuggestionItemBinding)bind(component, view, R.layout.typeahead_suggestion_item);
  }
}
