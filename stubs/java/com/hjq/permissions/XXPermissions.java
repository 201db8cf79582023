// Stand-in for XXPermissions (unserved library); own code written from the callers.
package com.hjq.permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Permission requests: with(context).permission(..).interceptor(..).request(callback). Grants are
 * read from the framework's permission state; nothing is asked of the user.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getActivity());
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions permission(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * When everything is granted already the interceptor hears "granted" at once; otherwise it
     * is asked to launch the request.
     */
    public void request(OnPermissionCallback callback) {
        // Nothing is asked of the user in this stub. Launching only reads each permission's
        // current state through PermissionFragment, whereas the library shows the system's runtime
        // dialogs or special settings pages.
        Activity activity = findActivity(context);
        IPermissionInterceptor hooks = interceptor != null ? interceptor : new DefaultInterceptor();
        if (activity == null || permissions.isEmpty()) {
            return;
        }
        ArrayList<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all)) {
            hooks.grantedPermissionRequest(activity, all, all, true, callback);
            hooks.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        hooks.launchPermissionRequest(activity, all, callback);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Permissions granted through a settings page rather than a runtime dialog. */
    public static boolean isSpecial(String permission) {
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
            case Permission.REQUEST_INSTALL_PACKAGES:
            case Permission.SYSTEM_ALERT_WINDOW:
            case Permission.WRITE_SETTINGS:
            case Permission.ACCESS_NOTIFICATION_POLICY:
            case Permission.PACKAGE_USAGE_STATS:
            case Permission.SCHEDULE_EXACT_ALARM:
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
            case Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
            case Permission.BIND_VPN_SERVICE:
            case Permission.PICTURE_IN_PICTURE:
            case Permission.NOTIFICATION_SERVICE:
                return true;
            default:
                return false;
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        return isGranted(context, Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGrantedOne(context, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private static boolean isGrantedOne(Context context, String permission) {
        int sdk = Build.VERSION.SDK_INT;
        switch (permission) {
            case Permission.MANAGE_EXTERNAL_STORAGE:
                return sdk >= 30 ? Environment.isExternalStorageManager()
                        : isGrantedOne(context, Permission.READ_EXTERNAL_STORAGE) && isGrantedOne(context, Permission.WRITE_EXTERNAL_STORAGE);
            case Permission.REQUEST_INSTALL_PACKAGES:
                return sdk < 26 || context.getPackageManager().canRequestPackageInstalls();
            case Permission.SYSTEM_ALERT_WINDOW:
                return sdk < 23 || Settings.canDrawOverlays(context);
            case Permission.WRITE_SETTINGS:
                return sdk < 23 || Settings.System.canWrite(context);
            case Permission.ACCESS_NOTIFICATION_POLICY:
                return sdk < 23 || ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
            case Permission.NOTIFICATION_SERVICE:
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            case Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                return sdk < 23 || ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName());
            case Permission.SCHEDULE_EXACT_ALARM:
                return sdk < 31 || ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
            case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
                return listeners != null && listeners.contains(context.getPackageName());
            case Permission.PACKAGE_USAGE_STATS:
            // These three always count as granted in this stub, while the library queries the
            // system for each one's actual state.
            case Permission.BIND_VPN_SERVICE:
            case Permission.PICTURE_IN_PICTURE:
                return true;
            // Always granted in this stub; the library checks this permission's state on devices
            // that support it.
            case Permission.GET_INSTALLED_APPS:
                return true;
            default:
                return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Opens the app's settings page; when the activity shows again, callback hears whether the
     * permissions are now all granted.
     */
    public static void startPermissionActivity(final Activity activity, final List<String> permissions, final OnPermissionPageCallback callback) {
        // This stub always opens the app details settings page. The library opens the settings
        // page that matches the requested permissions, such as the overlay page for
        // SYSTEM_ALERT_WINDOW.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        if (callback != null) {
            final Application application = activity.getApplication();
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                private boolean left;

                @Override
                public void onActivityPaused(Activity a) {
                    if (a == activity) {
                        left = true;
                    }
                }

                @Override
                public void onActivityResumed(Activity a) {
                    if (a != activity || !left) {
                        return;
                    }
                    application.unregisterActivityLifecycleCallbacks(this);
                    if (isGranted(activity, permissions)) {
                        callback.onGranted();
                    } else {
                        callback.onDenied();
                    }
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == activity) {
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            });
        }
        activity.startActivity(intent);
    }

    /** Without an interceptor the callback hears the outcome directly. */
    private static final class DefaultInterceptor implements IPermissionInterceptor {
        @Override
        public void launchPermissionRequest(Activity activity, List<String> allPermissions, OnPermissionCallback callback) {
            PermissionFragment.launch(activity, new ArrayList<>(allPermissions), this, callback);
        }

        @Override
        public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedList, boolean isAll, OnPermissionCallback callback) {
            if (callback != null) {
                callback.onGranted(grantedList, isAll);
            }
        }

        @Override
        public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedList, boolean never, OnPermissionCallback callback) {
            if (callback != null) {
                callback.onDenied(deniedList, never);
            }
        }

        @Override
        public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        }
    }
}
