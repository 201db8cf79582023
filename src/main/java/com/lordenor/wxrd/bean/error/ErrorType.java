/*
 * Holds the int codes for kinds of error records. The source-retained Type annotation lets lint
 * flag any int outside these five.
 */
package com.lordenor.wxrd.bean.error;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kinds of records sent by ExceptionUtils.recordException.
 */
public class ErrorType {
    public static final int INFO = 2;
    public static final int NET_RESPONSE = 3;
    public static final int NET_REQUEST = 4;
    public static final int ERROR = 6;
    public static final int WARNING = 7;

    @IntDef({INFO, NET_RESPONSE, NET_REQUEST, ERROR, WARNING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
