/*
 * Declares the public view of the location item layout: ten view fields, plus two bindable values,
 * a LocationInfo item and a LocationItemViewModel. The values are read through getters and written
 * through abstract setters that the implementing class fills in. The static inflate and bind
 * helpers either inflate the location_item layout or attach to a view that is already inflated. In
 * both cases they return this type, and the overloads without a component use the default
 * DataBindingComponent.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.syladex.scldata.data.model.LocationInfo;

import org.dalradex.dfd.ui.kyruus.LocationItemViewModel;
import org.dalradex.sclmychart.R;

public abstract class LocationItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout callLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView callLocationImage;
    @NonNull
    public final android.widget.TextView cityStateZip;
    @NonNull
    public final android.widget.LinearLayout contactLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout directionsLocation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView getDirectionsImage;
    @NonNull
    public final android.widget.TextView locationName;
    @NonNull
    public final android.widget.TextView streetAddress1;
    @NonNull
    public final android.widget.TextView streetAddress2;
    @NonNull
    public final android.widget.TextView suite;
    /**
     * The location whose fields are shown. It stays null until setItem is called, and getItem
     * returns it as it is.
     */
    @Bindable
    protected LocationInfo mItem;
    /**
     * The target for the directions and call clicks. While it is null, both clicks do nothing.
     */
    @Bindable
    protected LocationItemViewModel mViewModel;
    /**
     * Views come in already resolved, and each one is stored in its public final field, so they
     * never change once the binding is built.
     */
    protected LocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout callLocation
        , androidx.appcompat.widget.AppCompatImageView callLocationImage
        , android.widget.TextView cityStateZip
        , android.widget.LinearLayout contactLayout
        , androidx.constraintlayout.widget.ConstraintLayout directionsLocation
        , androidx.appcompat.widget.AppCompatImageView getDirectionsImage
        , android.widget.TextView locationName
        , android.widget.TextView streetAddress1
        , android.widget.TextView streetAddress2
        , android.widget.TextView suite
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callLocation = callLocation;
        this.callLocationImage = callLocationImage;
        this.cityStateZip = cityStateZip;
        this.contactLayout = contactLayout;
        this.directionsLocation = directionsLocation;
        this.getDirectionsImage = getDirectionsImage;
        this.locationName = locationName;
        this.streetAddress1 = streetAddress1;
        this.streetAddress2 = streetAddress2;
        this.suite = suite;
    }
    /**
     * Implementations store the value and schedule a rebind of the text views that depend on it.
     */
    public abstract void setItem(@Nullable LocationInfo Item);
    @Nullable
    public LocationInfo getItem() {
        return mItem;
    }
    public abstract void setViewModel(@Nullable LocationItemViewModel ViewModel);
    @Nullable
    public LocationItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Delegates to the four-argument form with the default component. When attachToRoot is true,
     * the inflated tree is added to root.
     */
    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.location_item and returns the binding that the library builds for that
        // layout.
        return androidx.databinding.ViewDataBinding.<LocationItemBinding>inflateInternal(inflater, R.layout.location_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout is inflated unattached, so layout params from a parent are
        // not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<LocationItemBinding>inflateInternal(inflater, R.layout.location_item, null, false, bindingComponent);
    }
    @NonNull
    public static LocationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LocationItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that already came from location_item. The cast only holds for views of that
        // layout.
        return (LocationItemBinding)bind(bindingComponent, view, R.layout.location_item);
    }
}
