/*
 * Declares an annotation, kept at runtime and placed on classes, that carries per-screen
 * navigation and display settings, each with a default value.
 */
package com.lordenor.wxrd.annotation;

import android.content.pm.ActivityInfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Navigation {
    int title() default 2131230966;

    boolean displayHome() default true;

    boolean hidden() default false;

    int orientation() default ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    boolean hiddenIcon() default true;

    boolean hasOptionMenu() default true;
}
