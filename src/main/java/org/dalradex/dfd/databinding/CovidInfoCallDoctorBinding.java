/*
 * Declares the holders for the covid_info_call_doctor layout: a layout container, a title text
 * view, two guidelines and two variables, an ActivityViewModel and a CovidInfoCallDoctorViewModel.
 * The static methods inflate or bind that layout and return the concrete subclass. The subclass
 * implements the two setters so that a change can update the views.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.covid.CovidInfoCallDoctorViewModel;
import org.dalradex.sclmychart.R;

public abstract class CovidInfoCallDoctorBinding extends ViewDataBinding {

    /**
     * These hold the values last passed to the setters; the getters return them and they are null
     * until set.
     */
    protected ActivityViewModel mActivityViewModel;
    protected CovidInfoCallDoctorViewModel mViewModel;
    public final ConstraintLayout callDoctorLayout;
    public final TextView callListTitle;
    public final Guideline leftGutterCd;
    public final Guideline rightGutterCd;

    /**
     * localFieldCount is how many observable values the subclass watches, and the view arguments
     * come from the subclass's slot mapping.
     */
    protected CovidInfoCallDoctorBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout callDoctorLayout, TextView callListTitle, Guideline leftGutterCd, Guideline rightGutterCd) {
        super(bindingComponent, root, localFieldCount);
        this.callDoctorLayout = callDoctorLayout;
        this.callListTitle = callListTitle;
        this.leftGutterCd = leftGutterCd;
        this.rightGutterCd = rightGutterCd;
    }



    /**
     * These short forms pass DataBindingUtil's default component to the overloads below.
     */
    public static CovidInfoCallDoctorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CovidInfoCallDoctorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ActivityViewModel getActivityViewModel() {
        return mActivityViewModel;
    }

    public CovidInfoCallDoctorViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setActivityViewModel(ActivityViewModel activityViewModel);

    public abstract void setViewModel(CovidInfoCallDoctorViewModel viewModel);

    @Deprecated
    public static CovidInfoCallDoctorBinding bind(View view, Object bindingComponent) {
        // The cast holds because the binding is looked up for R.layout.covid_info_call_doctor.
        return (CovidInfoCallDoctorBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.covid_info_call_doctor);
    }

    @Deprecated
    public static CovidInfoCallDoctorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot true, the inflated root is added to root. With false, root only
        // supplies layout parameters.
        return (CovidInfoCallDoctorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.covid_info_call_doctor, root, attachToRoot, bindingComponent);
    }

    public static CovidInfoCallDoctorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CovidInfoCallDoctorBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root to a
        // container.
        return (CovidInfoCallDoctorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.covid_info_call_doctor, null, false, bindingComponent);
    }
}
