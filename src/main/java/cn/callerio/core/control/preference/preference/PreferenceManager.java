package cn.callerio.core.control.preference.preference;

import android.content.Context;

import java.io.File;

import cn.callerio.core.BaseApp;

/**
 * Files the app keeps beside its preferences: the avatar being uploaded and the download folder.
 * Both live under the app's cache folder (the JVM temp folder before the app has started).
 */
public class PreferenceManager {
    /** Scaled avatar written before it is uploaded. */
    public static final File coverFile = new File(baseDir(), "cover.jpg");
    /** Downloaded apps and files. */
    public static final File downloadDir = new File(baseDir(), "download");

    private static File baseDir() {
        Context context = BaseApp.getContext();
        File dir = context != null ? context.getExternalCacheDir() : null;
        if (dir == null && context != null) dir = context.getCacheDir();
        if (dir == null) dir = new File(System.getProperty("java.io.tmpdir"));
        return dir;
    }
}
