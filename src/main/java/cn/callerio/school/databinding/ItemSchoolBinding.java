/*
 * Declares the typed binding for the item_school layout. Its static factories inflate the layout
 * or bind an existing view through ViewDataBinding and cast the result to this type. The bindable
 * School and click listener live in protected fields: the subclass setters write them and the
 * getters here return them.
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
import cn.callerio.school.model.School;

public abstract class ItemSchoolBinding extends ViewDataBinding{
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal builds the binding for R.layout.item_school, and the cast depends on that
     * layout being mapped to this type.
     */
    @Deprecated
    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup root,
                                            boolean attachToRoot,
                                            @Nullable Object component) {
        return (ItemSchoolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSchoolBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school, null, false, component);
    }

    /**
     * Binds a view already inflated from item_school.
     */
    public static ItemSchoolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSchoolBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSchoolBinding)ViewDataBinding.bind(component, view, R.layout.item_school);
    }

    /**
     * Passes _localFieldCount to the base class unchanged, and ItemSchoolBindingImpl passes 0.
     */
    protected ItemSchoolBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * ItemSchoolBindingImpl implements this by storing the listener, setting dirty bit 1 and
     * requesting a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    /**
     * The implementation stores the school, sets dirty bit 2 and requests a rebind.
     */
    public abstract void setSchool(@Nullable School school);

    @Nullable
    public School getSchool() {
        return school;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * These fields are read by executeBindings in the implementation, once per pass.
     */
    @Bindable
    protected School school;

    @Bindable
    protected View.OnClickListener clickListener;
}
