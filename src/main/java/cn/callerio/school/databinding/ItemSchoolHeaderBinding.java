/*
 * Declares the typed binding for the item_school_header layout. Its static factories inflate the
 * layout or bind an existing view through ViewDataBinding and cast the result to this type. It
 * holds a bindable click listener and a SchoolInfo in protected fields, which the subclass setters
 * write and the getters here return.
 */
package cn.callerio.school.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.callerio.school.R;
import cn.callerio.school.model.SchoolInfo;

public abstract class ItemSchoolHeaderBinding extends ViewDataBinding{
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static ItemSchoolHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal builds the binding for R.layout.item_school_header, and the cast depends on
     * that layout being mapped to this type.
     */
    @Deprecated
    @NonNull
    public static ItemSchoolHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root,
                                                  boolean attachToRoot,
                                                  @Nullable Object component) {
        return (ItemSchoolHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSchoolHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSchoolHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_header, null, false, component);
    }

    /**
     * Binds a view already inflated from item_school_header.
     */
    public static ItemSchoolHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSchoolHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSchoolHeaderBinding)ViewDataBinding.bind(component, view, R.layout.item_school_header);
    }

    /**
     * _localFieldCount goes to the base class unchanged, and ItemSchoolHeaderBindingImpl passes 0.
     */
    protected ItemSchoolHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * ItemSchoolHeaderBindingImpl stores the listener in the field below.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The implementation stores the value, sets dirty bit 2 and requests a rebind.
     */
    public abstract void setSchoolInfo(@Nullable SchoolInfo schoolInfo);

    @Nullable
    public SchoolInfo getSchoolInfo() {
        return schoolInfo;
    }

    @Bindable
    protected View.OnClickListener clickListener;

    /**
     * executeBindings reads this once per pass and takes every header text from it.
     */
    @Bindable
    protected SchoolInfo schoolInfo;
}
