/*
 * Declares the holders for the covid_general_information_fragment layout: the markdown text view,
 * the scroll view and two variables, an ActivityViewModel and a CovidGeneralInformationViewModel.
 * Factory methods inflate or bind that layout and return the concrete subclass. The subclass owns
 * the setters so that each change can schedule a view update.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.dfd.ui.ActivityViewModel;
import org.dalradex.dfd.ui.covid.CovidGeneralInformationViewModel;
import org.dalradex.sclmychart.R;

public abstract class CovidGeneralInformationFragmentBinding extends ViewDataBinding {

    /**
     * These hold the values last passed to the setters, which the getters return and the subclass
     * uses when it binds markdownCopy.
     */
    protected ActivityViewModel mActivityViewModel;
    protected CovidGeneralInformationViewModel mViewModel;
    public final TextView markdownCopy;
    public final NestedScrollView scrollView;

    protected CovidGeneralInformationFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView markdownCopy, NestedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.markdownCopy = markdownCopy;
        this.scrollView = scrollView;
    }



    /**
     * Both short forms pass DataBindingUtil's default component. The subclass requires a
     * component, so one must be registered as the default before these forms are used.
     */
    public static CovidGeneralInformationFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CovidGeneralInformationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public ActivityViewModel getActivityViewModel() {
        return mActivityViewModel;
    }

    public CovidGeneralInformationViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setActivityViewModel(ActivityViewModel activityViewModel);

    public abstract void setViewModel(CovidGeneralInformationViewModel viewModel);

    @Deprecated
    public static CovidGeneralInformationFragmentBinding bind(View view, Object bindingComponent) {
        return (CovidGeneralInformationFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.covid_general_information_fragment);
    }

    @Deprecated
    public static CovidGeneralInformationFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds because the binding is created for
        // R.layout.covid_general_information_fragment.
        return (CovidGeneralInformationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.covid_general_information_fragment, root, attachToRoot, bindingComponent);
    }

    public static CovidGeneralInformationFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CovidGeneralInformationFragmentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the root to its
        // container.
        return (CovidGeneralInformationFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.covid_general_information_fragment, null, false, bindingComponent);
    }
}
