/*
 * Gathers facts about this device: the Android id, a device id that prefers the one stored in
 * preferences, the wlan MAC address, memory, operator name and SIM state. Each getter reads system
 * services through the application context. A missing service or a null value becomes a default
 * ("" or a fixed MAC text) instead of null.
 */
package com.lordenor.wxrd.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.util.Collections;

import cn.callerio.core.control.preference.preference.PrefernceUtils;
import com.lordenor.wxrd.preference.preference.ConfigName;
import cn.callerio.school.App;

/**
 * Facts about this device, for request parameters and reports.
 */
public class DeviceUtils {

    private static Context context() {
        return App.getAppContext();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Settings may return null, so callers get "" instead.
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The device id the server gave this install (preference 109), else the Android id.
     */
    public static String getDeviceId() {
        // An empty stored id falls back to getAndroidId, which never returns null.
        String id = PrefernceUtils.getString(ConfigName.DEVICE_ID);
        return TextUtils.isEmpty(id) ? getAndroidId() : id;
    }

    /** MAC address of the wlan interface, "02:00:00:00:00:00" when it cannot be read. */
    @SuppressLint("HardwareIds")
    public static String getMacAddress() {
        try {
            // Looks only at the interface named wlan0. No such interface, a null address or any
            // exception falls through to WifiManager below.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) continue;
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) break;
                StringBuilder sb = new StringBuilder();
                // %02X prints each byte as two uppercase hex digits followed by a colon, so bytes
                // 0x1A, 0xAB give "1A:AB:" until the trailing colon is cut.
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.setLength(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        // A null or empty answer from WifiManager becomes the fixed text.
        return TextUtils.isEmpty(mac) ? "02:00:00:00:00:00" : mac;
    }

    /** "available/total" memory in MB. */
    public static String getMemoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return "";
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Shifting right by 20 turns bytes into whole MB, e.g. 1,610,612,736 bytes become 1536.
        return (info.availMem >> 20) + "/" + (info.totalMem >> 20);
    }

    /** Name of the mobile operator, "" without a SIM. */
    public static String getOperatorName() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    public static boolean isSimReady() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
