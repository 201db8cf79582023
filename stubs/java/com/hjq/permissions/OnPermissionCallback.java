// Stand-in for XXPermissions' OnPermissionCallback (unserved library); own code written from the callers.
package com.hjq.permissions;

import java.util.List;

/** Result of a request: the granted ones (all = every asked one) and the denied ones. */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
