// Stand-in for XXPermissions' OnPermissionPageCallback (unserved library); own code written from the callers.
package com.hjq.permissions;

/** Told, on coming back from the settings page, whether the permissions are now granted. */
public interface OnPermissionPageCallback {
    void onGranted();

    void onDenied();
}
