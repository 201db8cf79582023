package com.lordenor.wxrd.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The type ArrayList&lt;T&gt; for Gson, for an element class known only at run time.
 */
public class ListOfJson<T> implements ParameterizedType {
    private final Class<T> elementType;

    public ListOfJson(Class<T> elementType) {
        this.elementType = elementType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return new Type[]{elementType};
    }

    @Override
    public Type getRawType() {
        return ArrayList.class;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
