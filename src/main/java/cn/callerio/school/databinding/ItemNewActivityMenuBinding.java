/*
 * Declares the typed binding for the item_new_activity_menu layout. Its static factories inflate
 * that layout, or attach to a view that already exists, through ViewDataBinding and cast the
 * result to this type. Two bindable values, an ActivityMenu and a click listener, live in
 * protected fields. The subclass setters write those fields and the getters here read them back.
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
import cn.callerio.school.model.ActivityMenu;

public abstract class ItemNewActivityMenuBinding extends ViewDataBinding{
    /**
     * Passes the default binding component on, so this call is the same as the two-argument
     * overload with DataBindingUtil.getDefaultComponent().
     */
    @NonNull
    public static ItemNewActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    /**
     * root supplies the parent for inflation, and the new view is added to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static ItemNewActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ItemNewActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot,
                                                     @Nullable Object component) {
        // inflateInternal returns the library's generic binding for this layout id, and the cast
        // depends on that layout being mapped to this binding type.
        return (ItemNewActivityMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_activity_menu, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static ItemNewActivityMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, the same as the four-argument form with
        // root null and attachToRoot false.
        return (ItemNewActivityMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_new_activity_menu, null, false, component);
    }


    /**
     * Binds to a view already inflated from item_new_activity_menu instead of inflating a new one.
     */
    public static ItemNewActivityMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ItemNewActivityMenuBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemNewActivityMenuBinding)ViewDataBinding.bind(component, view, R.layout.item_new_activity_menu);
    }

    /**
     * _localFieldCount goes straight to the base class, and the implementation in this package
     * passes 0.
     */
    protected ItemNewActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * ItemNewActivityMenuBindingImpl implements this: it stores the listener, marks it dirty and
     * requests a rebind.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);


    public abstract void setMenu(@Nullable ActivityMenu menu);

    @Nullable
    public ActivityMenu getMenu() {
        return menu;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * These fields are written by the subclass setters and read once per pass by its
     * executeBindings.
     */
    @Bindable
    protected ActivityMenu menu;

    @Bindable
    protected View.OnClickListener clickListener;
}
