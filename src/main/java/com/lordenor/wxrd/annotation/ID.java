package com.lordenor.wxrd.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A view field filled by ViewHelper.init with the view of this id; click = true also makes the
 * owner (a View.OnClickListener) its click listener.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ID {
    int id();

    boolean click() default false;
}
