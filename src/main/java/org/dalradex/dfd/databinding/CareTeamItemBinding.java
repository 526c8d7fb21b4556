/*
 * Declares the view and variable holders for the care_team_item layout, with factory methods that
 * inflate or bind that layout and return the concrete subclass. The three variables are stored
 * here and read through getters. Setting them is left to the subclass so it can mark the matching
 * views for update.
 */
package org.dalradex.dfd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.dalradex.sclmychart.R;

public abstract class CareTeamItemBinding extends ViewDataBinding {

    /**
     * These hold the values last passed to the setters, which the subclass reads when it updates
     * the views.
     */
    protected String mProviderName;
    protected boolean mDisabled;
    protected int mFixedImage;
    public final AppCompatImageView providerImage;

    protected CareTeamItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView providerImage) {
        super(bindingComponent, root, localFieldCount);
        this.providerImage = providerImage;
    }



    /**
     * Passes the component that DataBindingUtil holds as default, which is null if none was set.
     */
    public static CareTeamItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CareTeamItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public String getProviderName() {
        return mProviderName;
    }

    public boolean getDisabled() {
        return mDisabled;
    }

    public int getFixedImage() {
        return mFixedImage;
    }

    public abstract void setProviderName(String providerName);

    public abstract void setDisabled(boolean disabled);

    public abstract void setFixedImage(int fixedImage);

    @Deprecated
    public static CareTeamItemBinding bind(View view, Object bindingComponent) {
        // The cast holds because the binding is looked up for R.layout.care_team_item.
        return (CareTeamItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.care_team_item);
    }

    @Deprecated
    public static CareTeamItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CareTeamItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.care_team_item, root, attachToRoot, bindingComponent);
    }

    public static CareTeamItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CareTeamItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not resolved and the caller
        // must attach it.
        return (CareTeamItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.care_team_item, null, false, bindingComponent);
    }
}
