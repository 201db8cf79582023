/*
 * Turns Android permission names into user-facing labels and joins them into one string.
 * toPermissionLabels maps each permission through a switch to a string resource and adds a label
 * only if it is not already present, so the list keeps first-seen order with no duplicates.
 * joinNames concatenates labels with the "、" separator and falls back to the "unknown" string when
 * the list is empty; getPermissionNamesText chains the two. Some labels depend on the API level,
 * and permissions with no case add nothing.
 */
package cn.callerio.school.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import cn.callerio.school.R;

import com.hjq.permissions.Permission;

import java.util.ArrayList;
import java.util.List;

public final class PermissionNameConvert {

    public static String getPermissionNamesText(Context context, List<String> permissions) {
        return joinNames(context, toPermissionLabels(context, permissions));
    }

    /**
     * A null or empty list gives the common_permission_unknown text instead of an empty string, so
     * a formatted message always has a name. Later labels get the separator in front, so [A, B, C]
     * becomes "A、B、C"; an empty first label leaves the builder empty, so the next label is also
     * added without a separator.
     */
    public static String joinNames(Context context, List<String> labels) {
        if (labels == null || labels.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String name : labels) {
            if (stringBuilder.length() == 0) {
                stringBuilder.append(name);
            }
            else {
                stringBuilder.append("、").append(name);
            }
        }
        return stringBuilder.toString();
    }

    @NonNull
    public static List<String> toPermissionLabels(Context context, List<String> permissions) {
        // The result is always a new list. A null context or a null permission list gives an empty
        // list, which joinNames turns into the unknown text.
        List<String> labels = new ArrayList<>();
        if (context == null) {
            return labels;
        }
        if (permissions == null) {
            return labels;
        }
        for (String permission : permissions) {
            // This is a String switch, so a null element throws NullPointerException.
            switch (permission) {
                // Several permissions share one label, and the contains check merges them; for
                // example, [READ_SMS, SEND_SMS] yields a single SMS label.
                case Permission.READ_SMS:
                case Permission.RECEIVE_WAP_PUSH:
                case Permission.RECEIVE_MMS:
                case Permission.RECEIVE_SMS:
                case Permission.SEND_SMS:
                    String smsName = context.getString(R.string.common_permission_sms);
                    if (!labels.contains(smsName)) {
                        labels.add(smsName);
                    }
                    break;
                case Permission.READ_CALENDAR:
                case Permission.WRITE_CALENDAR:
                    String calendarName = context.getString(R.string.common_permission_calendar);
                    if (!labels.contains(calendarName)) {
                        labels.add(calendarName);
                    }
                    break;
                case Permission.READ_CALL_LOG:
                case Permission.WRITE_CALL_LOG:
                case Permission.PROCESS_OUTGOING_CALLS:
                    // Below API 29 the call-log permissions use the phone label, so
                    // [READ_CALL_LOG, CALL_PHONE] on API 28 yields one phone label.
                    String callLogName = context.getString(
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                    ? R.string.common_permission_call_logs
                                    : R.string.common_permission_phone);
                    if (!labels.contains(callLogName)) {
                        labels.add(callLogName);
                    }
                    break;
                case Permission.ACCESS_FINE_LOCATION:
                case Permission.ACCESS_COARSE_LOCATION:
                case Permission.ACCESS_BACKGROUND_LOCATION:
                    String locationName;
                    // The test looks at the whole input list, not only this permission. On API 29
                    // and later, [ACCESS_BACKGROUND_LOCATION] alone gets the background label,
                    // while [ACCESS_FINE_LOCATION, ACCESS_BACKGROUND_LOCATION] gets the ordinary
                    // location label once, because both entries compute the same string.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissions.contains(Permission.ACCESS_FINE_LOCATION) && !permissions.contains(Permission.ACCESS_COARSE_LOCATION)) {
                        locationName = context.getString(R.string.common_permission_location_background);
                    } else {
                        locationName = context.getString(R.string.common_permission_location);
                    }
                    if (!labels.contains(locationName)) {
                        labels.add(locationName);
                    }
                    break;
                case Permission.READ_EXTERNAL_STORAGE:
                case Permission.WRITE_EXTERNAL_STORAGE:
                    String storageName = context.getString(R.string.common_permission_storage);
                    if (!labels.contains(storageName)) {
                        labels.add(storageName);
                    }
                    break;
                case Permission.CAMERA:
                    String cameraName = context.getString(R.string.common_permission_camera);
                    if (!labels.contains(cameraName)) {
                        labels.add(cameraName);
                    }
                    break;
                case Permission.RECORD_AUDIO:
                    String audioName = context.getString(R.string.common_permission_microphone);
                    if (!labels.contains(audioName)) {
                        labels.add(audioName);
                    }
                    break;
                case Permission.READ_PHONE_STATE:
                case Permission.CALL_PHONE:
                case Permission.USE_SIP:
                case Permission.ADD_VOICEMAIL:
                case Permission.ANSWER_PHONE_CALLS:
                case Permission.READ_PHONE_NUMBERS:
                    String phoneName = context.getString(R.string.common_permission_phone);
                    if (!labels.contains(phoneName)) {
                        labels.add(phoneName);
                    }
                    break;
                case Permission.ACTIVITY_RECOGNITION:
                    // The wording for activity recognition differs between API 29 and API 30 and
                    // later.
                    String activityName = context.getString(
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                    ? R.string.common_permission_activity_recognition_api30
                                    : R.string.common_permission_activity_recognition_api29);
                    if (!labels.contains(activityName)) {
                        labels.add(activityName);
                    }
                    break;
                case Permission.ACCESS_MEDIA_LOCATION:
                    String accessMediaName;
                    // Below API 29 this permission adds no label, so a list holding only this
                    // permission yields an empty list and the unknown text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        accessMediaName = context.getString(R.string.common_permission_access_media_location);
                        if (!labels.contains(accessMediaName)) {
                            labels.add(accessMediaName);
                        }
                    }
                    break;
                case Permission.REQUEST_INSTALL_PACKAGES:
                    String installPackagesName = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!labels.contains(installPackagesName)) {
                        labels.add(installPackagesName);
                    }
                    break;
                case Permission.MANAGE_EXTERNAL_STORAGE:
                    // Below API 30 this permission adds no label, in the same way as
                    // ACCESS_MEDIA_LOCATION.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String manageStorageName = context.getString(R.string.common_permission_all_file_access);
                        if (!labels.contains(manageStorageName)) {
                            labels.add(manageStorageName);
                        }
                    }
                    break;
                // From here on each case maps one permission to its own label, and the same
                // contains check turns repeats in the input into a single entry.
                case Permission.BIND_NOTIFICATION_LISTENER_SERVICE:
                    String notificationName = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!labels.contains(notificationName)) {
                        labels.add(notificationName);
                    }
                    break;
                case Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                    String batteryName = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!labels.contains(batteryName)) {
                        labels.add(batteryName);
                    }
                    break;
                case Permission.BIND_VPN_SERVICE:
                    String vpnName = context.getString(R.string.common_permission_vpn);
                    if (!labels.contains(vpnName)) {
                        labels.add(vpnName);
                    }
                    break;
                case Permission.SCHEDULE_EXACT_ALARM:
                    String alarmName = context.getString(R.string.common_permission_alarms_reminders);
                    if (!labels.contains(alarmName)) {
                        labels.add(alarmName);
                    }
                    break;
                case Permission.NOTIFICATION_SERVICE:
                    String serviceName = context.getString(R.string.common_permission_allow_notifications);
                    if (!labels.contains(serviceName)) {
                        labels.add(serviceName);
                    }
                    break;
                case Permission.PICTURE_IN_PICTURE:
                    String pictureName = context.getString(R.string.common_permission_picture_in_picture);
                    if (!labels.contains(pictureName)) {
                        labels.add(pictureName);
                    }
                    break;
                case Permission.ACCESS_NOTIFICATION_POLICY:
                    String policyName = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!labels.contains(policyName)) {
                        labels.add(policyName);
                    }
                    break;
                case Permission.PACKAGE_USAGE_STATS:
                    String statsName = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!labels.contains(statsName)) {
                        labels.add(statsName);
                    }
                    break;
                case Permission.SYSTEM_ALERT_WINDOW:
                    String windowName = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!labels.contains(windowName)) {
                        labels.add(windowName);
                    }
                    break;
                case Permission.WRITE_SETTINGS:
                    String settingsName = context.getString(R.string.common_permission_modify_system_settings);
                    if (!labels.contains(settingsName)) {
                        labels.add(settingsName);
                    }
                    break;
                case Permission.GET_INSTALLED_APPS:
                    String installedAppsName = context.getString(R.string.common_permission_get_installed_apps);
                    if (!labels.contains(installedAppsName)) {
                        labels.add(installedAppsName);
                    }
                    break;
            }
        }
        // Permissions with no case, such as BODY_SENSORS or BODY_SENSORS_BACKGROUND, add nothing,
        // so the list can be shorter than the input.
        return labels;
    }
}
