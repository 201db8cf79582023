package com.lordenor.wxrd.annotation.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.lordenor.wxrd.annotation.ID;
import com.lordenor.wxrd.annotation.ViewClick;

import java.lang.reflect.Field;

/**
 * Fills the @ID fields of an object from a view tree and wires the clicks that @ID(click = true)
 * and @ViewClick ask for.
 */
public class ViewHelper {

    /** For an Activity, a Dialog or a View: the views are looked up in its own tree. */
    public static void init(Object target) {
        View root = null;
        if (target instanceof Activity) {
            root = ((Activity) target).getWindow().getDecorView();
        } else if (target instanceof Dialog) {
            root = ((Dialog) target).getWindow().getDecorView();
        } else if (target instanceof View) {
            root = (View) target;
        }
        init(target, root);
    }

    public static void init(Object target, View root) {
        init(target, root, true);
    }

    /**
     * @param withClicks also wire the click listeners (only when target is a View.OnClickListener)
     */
    public static void init(Object target, View root, boolean withClicks) {
        if (target == null || root == null) return;
        View.OnClickListener listener = withClicks && target instanceof View.OnClickListener
                ? (View.OnClickListener) target : null;
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) break;
            for (Field field : type.getDeclaredFields()) {
                ID id = field.getAnnotation(ID.class);
                if (id == null) continue;
                View view = root.findViewById(id.id());
                // a root without the view (a header inflated apart) leaves the field as it is
                if (view == null) continue;
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (id.click() && listener != null && view != null) {
                    view.setOnClickListener(listener);
                }
            }
            ViewClick click = type.getAnnotation(ViewClick.class);
            if (click != null && listener != null) {
                for (int viewId : click.ids()) {
                    View view = root.findViewById(viewId);
                    if (view != null) view.setOnClickListener(listener);
                }
            }
        }
    }
}
