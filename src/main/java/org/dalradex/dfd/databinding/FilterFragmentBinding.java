/*
 * Declares the filter screen's binding: fields for its radio buttons, checkboxes, apply button,
 * headers, guidelines and sort group, plus the current FilterViewModel. A subclass passes the
 * mapped views to the constructor and implements setViewModel. The static inflate and bind methods
 * tie the filter_fragment layout resource to a binding instance through ViewDataBinding.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FilterFragmentBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton alpha;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox bookOnlineCheckbox;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnApply;
    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton distance;
    // variables
    @Nullable
    protected org.dalradex.dfd.ui.kyruus.FilterViewModel mViewModel;
    public final androidx.constraintlayout.widget.Guideline endGutter;
    public final androidx.constraintlayout.widget.Guideline endGutterCheckBox;
    @NonNull
    public final android.widget.TextView filterHeader;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox newPatientsCheckbox;
    @NonNull
    public final com.google.android.material.radiobutton.MaterialRadioButton reverseAlpha;
    public final android.widget.RadioGroup sortGroup;
    @NonNull
    public final android.widget.TextView sortHeader;
    public final androidx.constraintlayout.widget.Guideline startGutter;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox videoVisitCheckbox;

    /**
     * Each view argument is stored in the field of the same name, so the caller's argument order
     * must match this list. _localFieldCount goes to the superclass as the number of observable
     * slots.
     */
    protected FilterFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.radiobutton.MaterialRadioButton alpha
        , com.google.android.material.checkbox.MaterialCheckBox bookOnlineCheckbox
        , com.google.android.material.button.MaterialButton btnApply
        , com.google.android.material.radiobutton.MaterialRadioButton distance
        , androidx.constraintlayout.widget.Guideline endGutter
        , androidx.constraintlayout.widget.Guideline endGutterCheckBox
        , android.widget.TextView filterHeader
        , com.google.android.material.checkbox.MaterialCheckBox newPatientsCheckbox
        , com.google.android.material.radiobutton.MaterialRadioButton reverseAlpha
        , android.widget.RadioGroup sortGroup
        , android.widget.TextView sortHeader
        , androidx.constraintlayout.widget.Guideline startGutter
        , android.widget.TextView title
        , com.google.android.material.checkbox.MaterialCheckBox videoVisitCheckbox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alpha = alpha;
        this.bookOnlineCheckbox = bookOnlineCheckbox;
        this.btnApply = btnApply;
        this.distance = distance;
        this.endGutter = endGutter;
        this.endGutterCheckBox = endGutterCheckBox;
        this.filterHeader = filterHeader;
        this.newPatientsCheckbox = newPatientsCheckbox;
        this.reverseAlpha = reverseAlpha;
        this.sortGroup = sortGroup;
        this.sortHeader = sortHeader;
        this.startGutter = startGutter;
        this.title = title;
        this.videoVisitCheckbox = videoVisitCheckbox;
    }
    /**
     * getViewModel returns mViewModel, which stays null until a subclass assigns it.
     */
    public abstract void setViewModel(@Nullable org.dalradex.dfd.ui.kyruus.FilterViewModel viewModel);
    @Nullable
    public org.dalradex.dfd.ui.kyruus.FilterViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and inflates with no parent, leaving the view tree
        // detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates filter_fragment without taking layout
        // parameters from any container.
        return androidx.databinding.ViewDataBinding.<FilterFragmentBinding>inflateInternal(inflater, org.dalradex.sclmychart.R.layout.filter_fragment, null, false, component);
    }
    @NonNull
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the view is added to root, so root must then be non-null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FilterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FilterFragmentBinding>inflateInternal(inflater, org.dalradex.sclmychart.R.layout.filter_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static FilterFragmentBinding bind(@NonNull View view) {
        // The view is expected to be the root of a filter_fragment layout, since the lookup is
        // made against that layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FilterFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FilterFragmentBinding)bind(component, view, org.dalradex.sclmychart.R.layout.filter_fragment);
    }
}
