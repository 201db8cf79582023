/*
 * Looks up resource IDs by name and type in the application's own package, and reads colors and
 * formatted strings by ID. The application context is taken once from BaseApp when the class
 * loads. The package name and Resources are fetched lazily on first use and cached in static
 * fields, so every later lookup reuses them.
 */
package cn.callerio.core.control.util;

import android.content.Context;
import android.content.res.Resources;

import cn.callerio.core.BaseApp;

public class ResUtils {
    /**
     * Captured once in the static initializer below; every method reads it, and it is never
     * replaced.
     */
    private static Context appContext;
    private static String packageName;
    private static Resources resources;

    static {
        appContext = BaseApp.getContext();
    }

    public static int getAnimId(String name) {
        return getResourceId(name, "anim");
    }

    public static int getArrayId(String name) {
        return getResourceId(name, "array");
    }

    public static final int getAttrId(String name) {
        return getResourceId(name, "attr");
    }

    public static int getColorId(String name) {
        return getResourceId(name, "color");
    }

    public static final int getDrawableId(String name) {
        return getResourceId(name, "drawable");
    }

    public static int getColor(int id) {
        return appContext.getResources().getColor(id);
    }

    public static int getDrawableResId(String name) {
        return getResourceId(name, "drawable");
    }

    public static int getResourceIdByType(String name, String type) {
        return getResourceId(name, type);
    }

    public static int getViewId(String name) {
        return getResourceId(name, "id");
    }

    public static int getLayoutId(String name) {
        return getResourceId(name, "layout");
    }

    /**
     * ps are format arguments substituted into the string resource.
     */
    public static String getString(int id, Object... ps) {
        return appContext.getString(id, ps);
    }

    public static final int getIdResId(String name) {
        return getResourceId(name, "id");
    }

    private static final int getResourceId(String name, String defType) {
        // Both branches call getIdentifier on the cached Resources, because getResources() fills
        // the cache on first use. getIdentifier returns 0 when no resource has that name and type.
        return resources != null ? resources.getIdentifier(name, defType, getPackageName()) : getResources().getIdentifier(name, defType, getPackageName());
    }

    public static int getIntegerId(String name) {
        return getResourceId(name, "integer");
    }

    public static final int getLayoutResId(String layoutName) {
        return getResourceId(layoutName, "layout");
    }

    public static final int getMenuId(String menuName) {
        return getResourceId(menuName, "menu");
    }

    private static final String getPackageName() {
        // Cached after the first call; the package is always the app context's own.
        if (packageName == null) {
            packageName = appContext.getPackageName();
        }
        return packageName;
    }

    public static int getRawId(String name) {
        return getResourceId(name, "raw");
    }

    private static final Resources getResources() {
        if (resources == null) {
            resources = appContext.getResources();
        }
        return resources;
    }

    public static final int getStringId(String name) {
        return getResourceId(name, "string");
    }

    public static final int getStyleId(String styleName) {
        return getResourceId(styleName, "style");
    }
}
