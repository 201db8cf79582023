/*
 * Wraps each XXPermissions request in explanation UI and failure feedback. launchPermissionRequest
 * takes one of two paths. It either starts the request at once and, 300 ms later, pins a
 * description popup to the top of the activity, or it first asks for consent in a dialog the user
 * cannot cancel. The library's callbacks then pass results to grantedPermissionRequest and
 * deniedPermissionRequest, and finishPermissionRequest clears the launching flag and removes the
 * popup. A permanent denial leads to a dialog that opens the settings page and reappears while any
 * permission is still denied.
 */
package cn.callerio.school.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import cn.callerio.school.R;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.lordenor.wxrd.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class PermissionInterceptor implements IPermissionInterceptor {

    /**
     * Runs the delayed popup on the main thread. It is static, so all instances share it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * This is true from launchPermissionRequest until finishPermissionRequest. The delayed popup
     * checks it so nothing appears if the request ended within the delay.
     */
    private boolean launching;
    /**
     * Created on first use with that request's activity and then reused. It is shown only while a
     * request is launching.
     */
    private PopupWindow descriptionPopup;

    private void dismissDescriptionPopup() {
        if (descriptionPopup == null || !descriptionPopup.isShowing()) {
            return;
        }
        descriptionPopup.dismiss();
    }

    @NonNull
    private String getBackgroundOptionLabel(Context context) {
        // getBackgroundPermissionOptionLabel exists from API 30 and returns the system's label for
        // the background-access option. Older versions, and an empty label, fall back to an app
        // string.
        String optionLabel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? String.valueOf(context.getPackageManager().getBackgroundPermissionOptionLabel())
                : "";
        if (TextUtils.isEmpty(optionLabel)) {
            optionLabel = context.getString(R.string.common_permission_background_default_option_label);
        }
        return optionLabel;
    }

    /**
     * This runs from a delayed post, so state may have changed: the request may have finished or
     * the activity may be finishing or destroyed, and in any of those cases nothing is shown.
     */
    private void showDescriptionIfActive(Activity activity, ViewGroup decorView, String description) {
        if (!launching) {
            return;
        }
        if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        showDescriptionPopup(activity, decorView, description);
    }

    /**
     * Called from the consent dialog's positive button. It passes a fresh ArrayList copy and this
     * interceptor, so the library's later callbacks come back to this instance.
     */
    private void onRequestConfirmed(final Activity activity, final List<String> permissions,
            final OnPermissionCallback callback, DialogInterface dialog, int which) {
        dialog.dismiss();
        PermissionFragment.launch(activity, new ArrayList<>(permissions), this, callback);
    }

    /**
     * Called from the settings dialog's button. A grant reports every requested permission with
     * allGranted true. A denial re-reads which permissions are still denied and shows the settings
     * dialog again, so the loop continues until everything is granted or the user dismisses the
     * dialog.
     */
    private void openSettingsPage(final Activity activity, List<String> deniedList,
             final OnPermissionCallback permissionCallback,
             final List<String> allPermissions,
             DialogInterface dialog,
             int which) {
        dialog.dismiss();
        XXPermissions.startPermissionActivity(activity, deniedList, new OnPermissionPageCallback() {
            @Override
            public void onGranted() {
                if (permissionCallback == null) {
                    return;
                }
                permissionCallback.onGranted(allPermissions, true);
            }

            @Override
            public void onDenied() {
                showSettingsDialog(
                        activity,
                        allPermissions,
                        XXPermissions.getDenied(activity, allPermissions),
                        permissionCallback
                );
            }
        });

    }

    private void showSettingsDialog(Activity activity, List<String> allPermissions, List<String> deniedList, final OnPermissionCallback permissionCallback) {
        // The dialog needs a live activity window, so a null, finishing or destroyed activity
        // shows nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }

        String message;
        // The message is chosen in this order. If no denied permission has a label, the generic
        // hint is used. A single denied background location or background sensors permission gets
        // a specific hint naming the option label. Anything else uses the joined names; for
        // example, denied [CAMERA, RECORD_AUDIO] names the camera and microphone labels.
        List<String> namesList = PermissionNameConvert.toPermissionLabels(activity, deniedList);
        if (!namesList.isEmpty()) {
            if (deniedList.size() == 1) {
                String deniedPermission = deniedList.get(0);
                String optionLabel = getBackgroundOptionLabel(activity);
                if (Permission.ACCESS_BACKGROUND_LOCATION.equals(deniedPermission)) {
                    message = activity.getString(R.string.common_permission_manual_assign_fail_background_location_hint, optionLabel);
                } else if (Permission.BODY_SENSORS_BACKGROUND.equals(deniedPermission)) {
                    message = activity.getString(R.string.common_permission_manual_assign_fail_background_sensors_hint, optionLabel);
                }
                else {
                    message = null;
                }
            }
            else {
                message = null;
            }

            if (TextUtils.isEmpty(message)) {
                String names = PermissionNameConvert.joinNames(activity, namesList);
                message = activity.getString(R.string.common_permission_manual_assign_fail_hint, names);
            }
        } else {
            message = activity.getString(R.string.common_permission_manual_fail_hint);
        }

        // The dialog has only a positive button, but AlertDialog is cancelable by default, so back
        // or an outside tap closes it without opening settings.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_permission_alert)
                .setMessage(message)
                .setPositiveButton(R.string.common_permission_goto_setting_page, (dialog, which) -> {
                    openSettingsPage(activity, deniedList, permissionCallback, allPermissions, dialog, which);
                })
                .show();
    }

    private void showDescriptionPopup(Activity activity, ViewGroup decorView, String description) {
        // The popup is inflated against decorView only for layout params, without being attached
        // to it. The transparent background together with outside-touchable lets a tap outside
        // dismiss it.
        if (descriptionPopup == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.permission_description_popup, decorView, false);
            descriptionPopup = new PopupWindow(activity);
            descriptionPopup.setContentView(contentView);
            descriptionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            descriptionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            descriptionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            descriptionPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            descriptionPopup.setTouchable(true);
            descriptionPopup.setOutsideTouchable(true);
        }
        TextView descriptionTv = descriptionPopup.getContentView().findViewById(R.id.tv_permission_description_message);
        // The text is the description with a four-space indent, followed by a fixed suffix written
        // in code rather than taken from a resource.
        descriptionTv.setText("    " + description + "。在下方弹窗允许后，你可以查看并选择相册图片用以插入稿件中。");

        // Zero offsets with TOP gravity place the popup at the top edge of the activity window,
        // above the system permission prompt's usual position.
        descriptionPopup.showAtLocation(decorView, Gravity.TOP, 0, 0);
    }


    @Override
    public void deniedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> deniedList, boolean never, @Nullable OnPermissionCallback callback) {
        // The callback hears about the denial first, before any UI is shown.
        if (callback != null) {
            callback.onDenied(deniedList, never);
        }
        if (never) {
            // After a permanent denial, a lone ACCESS_MEDIA_LOCATION only gets a hint message;
            // every other case gets the settings dialog.
            if (deniedList.size() == 1 && Permission.ACCESS_MEDIA_LOCATION.equals(deniedList.get(0))) {
                ToastUtils.showCustomToastRes(R.string.common_permission_media_location_hint_fail);
                return;
            }
            showSettingsDialog(activity, allPermissions, deniedList, callback);
        }
        else {
            // For a temporary denial, a single background location or sensors permission gets a
            // message with the option label, and the method returns early.
            if (deniedList.size() == 1) {
                String deniedPermission = deniedList.get(0);
                String optionLabel = getBackgroundOptionLabel(activity);
                if (Permission.ACCESS_BACKGROUND_LOCATION.equals(deniedPermission)) {
                    ToastUtils.showCustomToast(activity.getString(R.string.common_permission_background_location_fail_hint, optionLabel));
                    return;
                }
                else if (Permission.BODY_SENSORS_BACKGROUND.equals(deniedPermission)) {
                    ToastUtils.showCustomToast(activity.getString(R.string.common_permission_background_sensors_fail_hint, optionLabel));
                    return;
                }
            }
            String message;
            List<String> namesList = PermissionNameConvert.toPermissionLabels(activity, deniedList);
            // Denied permissions with no label give the generic failure text instead of a list of
            // names.
            if (!namesList.isEmpty()) {
                String names = PermissionNameConvert.joinNames(activity, namesList);
                message = activity.getString(R.string.common_permission_fail_assign_hint, names);
            }
            else {
                message = activity.getString(R.string.common_permission_fail_hint);
            }
            ToastUtils.showCustomToast(message);
        }
    }

    @Override
    public void finishPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, boolean skipRequest, @Nullable OnPermissionCallback callback) {
        // The flag is cleared before the popup is dismissed, so a popup post still pending sees
        // launching false and does not reopen it.
        launching = false;
        dismissDescriptionPopup();
    }

    @Override
    public void grantedPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @NonNull List<String> grantedList, boolean isAll, @Nullable OnPermissionCallback callback) {
        // Passes on the granted subset and isAll unchanged; with no callback the result is
        // dropped.
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedList, isAll);
    }

    @Override
    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {
        launching = true;
        // The message names only permissions not yet granted, although the request itself covers
        // all of them.
        final List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        String message = activity.getString(R.string.common_permission_message,
                PermissionNameConvert.getPermissionNamesText(activity, deniedPermissions));
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        Configuration configuration = activity.getResources().getConfiguration();
        // The direct path is taken only in portrait orientation with no ungranted special
        // permission, where MANAGE_EXTERNAL_STORAGE below API 30 is exempt. For example, ungranted
        // [MANAGE_EXTERNAL_STORAGE, CAMERA] keeps the direct path on API 29 but uses the consent
        // dialog on API 30.
        boolean whitelistAvailable = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;

        for (String permission : allPermissions) {
            if (!XXPermissions.isSpecial(permission)) {
                continue;
            }
            if (XXPermissions.isGranted(activity, permission)) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    || !TextUtils.equals(Permission.MANAGE_EXTERNAL_STORAGE, permission)) {
                whitelistAvailable = false;
                break;
            }
        }

        if (whitelistAvailable) {
            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
            // The 300 ms delay gives the request time to start before the popup appears;
            // showDescriptionIfActive skips it if the request has already finished.
            mainHandler.postDelayed(() -> showDescriptionIfActive(activity, decorView, message), 300);
            return;
        }
        // setCancelable(false) forces the user to choose one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.common_permission_description)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.common_permission_granted, (dialog, which) -> {
                    onRequestConfirmed(activity, allPermissions, callback, dialog, which);
                })
                .setNegativeButton(R.string.common_permission_denied, (dialog, which) -> {
                    // The negative button starts no request and reports only the still-denied
                    // permissions, with never set to false.
                    dialog.dismiss();
                    if (callback == null) {
                        return;
                    }
                    //如果不允许就不授权
                    callback.onDenied(deniedPermissions, false);
                })
                .show();
    }

}
