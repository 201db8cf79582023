package cn.callerio.upload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Where app updates are downloaded to, and installing them.
 */
public class AppUpdateUtils {
    /** Folder of the downloaded packages, relative to the app's files folder. */
    public static String downloadPath = "apk";

    public static File getDownloadDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, downloadPath);
    }

    /** Deletes the downloaded packages; false when there was nothing to delete. */
    public static boolean clearDownloadData(Context context) {
        return delete(getDownloadDir(context));
    }

    private static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        boolean deleted = false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleted |= delete(child);
            }
        }
        return file.delete() || deleted;
    }

    /**
     * The uri the package installer is given for apk: from Android 7 on a plain file uri may not
     * leave the app, so it is a content uri of the app's file provider there.
     */
    public static Uri installUri(Context context, File apk) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk)
                : Uri.fromFile(apk);
    }

    /** Opens the package installer for apk. */
    public static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(installUri(context, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
