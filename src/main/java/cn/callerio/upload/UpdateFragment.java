/*
 * Shows a new-version dialog and, when the user accepts, downloads the package and opens the
 * installer. showUpdate puts the options into the fragment's arguments. onCreateDialog reads them
 * to build the title, message and buttons, and the positive button passes them to download.
 * download enqueues the file into the app's update folder and installs it from the finish
 * callback, using the application context, which outlives the dialog.
 */
package cn.callerio.upload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lordenor.wxrd.network.download.OkDownloadEnqueueListenerAdapter;
import com.lordenor.wxrd.network.download.OkDownloadError;
import com.lordenor.wxrd.network.download.OkDownloadManager;
import com.lordenor.wxrd.network.download.OkDownloadRequest;

import java.io.File;

/**
 * Offers a new version: shows its number and notes, and on "update" downloads the package and
 * opens the installer. A forced update cannot be dismissed.
 */
public class UpdateFragment extends DialogFragment {
    private static final String TAG = "UpdateFragment";

    public static void showUpdate(FragmentActivity activity, boolean force, String version, String url, String fileName,
                                  String prompt, String packageName, String md5) {
        // With no URL, or no activity that can still show a dialog, nothing is shown.
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("force", force);
        args.putString("version", version);
        args.putString("url", url);
        // An empty file name falls back to the package name.
        args.putString("fileName", TextUtils.isEmpty(fileName) ? packageName : fileName);
        args.putString("prompt", prompt);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        // A forced update is not cancelable, so back presses and outside taps leave it open, and
        // onCreateDialog also leaves out the negative button.
        fragment.setCancelable(!force);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean force = args.getBoolean("force");
        // The title is fixed text followed by the version; a missing version or prompt becomes an
        // empty string.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle("发现新版本 " + args.getString("version", ""))
                .setMessage(args.getString("prompt", ""))
                .setPositiveButton("立即更新", (dialog, which) -> download(args));
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }

    private void download(Bundle args) {
        final Context context = requireContext().getApplicationContext();
        File dir = AppUpdateUtils.getDownloadDir(context);
        dir.mkdirs();
        // fileName app and version 2.1 give app_2.1.apk; if the stored name is null, update is
        // used instead.
        final File apk = new File(dir, args.getString("fileName", "update") + "_" + args.getString("version", "") + ".apk");
        OkDownloadRequest request = new OkDownloadRequest.Builder().url(args.getString("url")).filePath(apk.getAbsolutePath()).build();
        Toast.makeText(context, "开始下载新版本", Toast.LENGTH_SHORT).show();
        OkDownloadManager.getInstance(context).enqueue(request, new OkDownloadEnqueueListenerAdapter() {
            @Override
            public void onFinish() {
                // The installer opens only after the download finishes; AppUpdateUtils.install
                // adds the new-task flag that starting from a non-activity context needs.
                AppUpdateUtils.install(context, apk);
            }

            @Override
            public void onError(OkDownloadError error) {
                // A failed download only shows the error message in a toast.
                Toast.makeText(context, "下载失败：" + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
