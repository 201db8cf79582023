// Stand-in for XXPermissions' IPermissionInterceptor (unserved library); own code written from the callers.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

/** Hooks around a request: launch it (usually through PermissionFragment.launch), then hear its outcome. */
public interface IPermissionInterceptor {
    void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback);

    void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedList, boolean isAll, OnPermissionCallback callback);

    void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedList, boolean never, OnPermissionCallback callback);

    void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback);
}
