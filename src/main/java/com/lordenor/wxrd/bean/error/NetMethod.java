/*
 * Defines the two request methods as lowercase text and an annotation that restricts String
 * parameters to them, checked only in source.
 */
package com.lordenor.wxrd.bean.error;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * HTTP methods of a request.
 */
public class NetMethod {
    public static final String GET = "get";
    public static final String POST = "post";

    @StringDef({GET, POST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Method {
    }
}
