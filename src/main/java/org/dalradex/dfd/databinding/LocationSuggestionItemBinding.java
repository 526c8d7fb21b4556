/*
 * Declares the public view of a location suggestion row: three guidelines, a pin image and a text
 * view, along with two bindable values, the suggestion string and a flag for showing the image.
 * Both values are read through getters and written through abstract setters that the implementing
 * class supplies. The static inflate and bind helpers inflate location_suggestion_item, or attach
 * to a view already built from it, and return this type. The overloads without a component use the
 * default DataBindingComponent.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import org.dalradex.sclmychart.R;

public abstract class LocationSuggestionItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline2;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideline3;
    @NonNull
    public final android.widget.ImageView pinImage;
    @NonNull
    public final android.widget.TextView suggestionText;
    /**
     * The suggestion text. It stays null until setItem is called.
     */
    @Bindable
    protected String mItem;
    /**
     * A primitive, so it starts as false until setShouldShowImage is called.
     */
    @Bindable
    protected boolean mShouldShowImage;
    /**
     * Views come in already resolved, and each one is stored in its public final field, so they
     * never change once the binding is built.
     */
    protected LocationSuggestionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline2
        , androidx.constraintlayout.widget.Guideline guideline3
        , android.widget.ImageView pinImage
        , android.widget.TextView suggestionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.pinImage = pinImage;
        this.suggestionText = suggestionText;
    }
    /**
     * Implementations store the string and schedule a rebind of the suggestion text.
     */
    public abstract void setItem(@Nullable String Item);
    @Nullable
    public String getItem() {
        return mItem;
    }
    public abstract void setShouldShowImage(boolean ShouldShowImage);
    public boolean getShouldShowImage() {
        return mShouldShowImage;
    }

    @NonNull
    public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. When attachToRoot is true, the row is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<LocationSuggestionItemBinding>inflateInternal(inflater, R.layout.location_suggestion_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the row is inflated unattached, so layout params from a parent are not
        // applied.
        return androidx.databinding.ViewDataBinding.<LocationSuggestionItemBinding>inflateInternal(inflater, R.layout.location_suggestion_item, null, false, bindingComponent);
    }
    @NonNull
    public static LocationSuggestionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationSuggestionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds for views that came from location_suggestion_item.
        return (LocationSuggestionItemBinding)bind(bindingComponent, view, R.layout.location_suggestion_item);
    }
}
