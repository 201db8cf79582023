/*
 * Declares the typed binding for the item_school_category layout, whose single bindable value is a
 * name string. Its static factories inflate the layout or bind an existing view through
 * ViewDataBinding and cast the result to this type. The subclass setter writes the protected field
 * and getName returns it.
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

public abstract class ItemSchoolCategoryBinding extends ViewDataBinding{
    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static ItemSchoolCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSchoolCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal builds the binding for R.layout.item_school_category, and the cast depends
     * on that layout being mapped to this type.
     */
    @Deprecated
    @NonNull
    public static ItemSchoolCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component) {
        return (ItemSchoolCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_category, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSchoolCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemSchoolCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_category, null, false, component);
    }

    /**
     * Binds a view already inflated from item_school_category.
     */
    public static ItemSchoolCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSchoolCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSchoolCategoryBinding)ViewDataBinding.bind(component, view, R.layout.item_school_category);
    }

    /**
     * _localFieldCount goes to the base class unchanged, and ItemSchoolCategoryBindingImpl passes
     * 0.
     */
    protected ItemSchoolCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * ItemSchoolCategoryBindingImpl stores the name, sets dirty bit 1 and requests a rebind.
     */
    public abstract void setName(@Nullable java.lang.String name);

    @Nullable
    public java.lang.String getName() {
        return name;
    }

    /**
     * Holds the last value passed to setName, which may be null.
     */
    @Bindable
    protected java.lang.String name;
}
